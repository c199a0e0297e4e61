/*
 * Looks up ModifyManualFragment's header, list and empty-text views by id when constructed and
 * stores them in its fields, then nulls them in unbind. findRequiredViewAsType throws, naming the
 * field in the message, if an id is missing or holds a view of another type.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class ModifyManualFragment_ViewBinding implements Unbinder {
  private ModifyManualFragment target;

  @UiThread
  public ModifyManualFragment_ViewBinding(final ModifyManualFragment target, View source) {
    this.target = target;

    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyManualFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHeader = null;
    target.lvList = null;
    target.tvEmpty = null;
  }
}
