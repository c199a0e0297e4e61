/*
 * Looks up MovementTrackFragment's info text, track list and empty text by id when constructed,
 * and nulls those fields in unbind. Each lookup throws, naming the field, if the id is missing or
 * holds a view of another type.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class MovementTrackFragment_ViewBinding implements Unbinder {
  private MovementTrackFragment target;

  @UiThread
  public MovementTrackFragment_ViewBinding(final MovementTrackFragment target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_track_info, "field 'tvInfo'", TextView.class);
    target.lvTrack = Utils.findRequiredViewAsType(source, R.id.lv_track, "field 'lvTrack'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_track_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovementTrackFragment target = this.target;
    // target is cleared first, so calling unbind twice throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.lvTrack = null;
    target.tvEmpty = null;
  }
}
