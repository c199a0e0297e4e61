/*
 * Binds LargerVersionFragment's image view and text view from its layout and nulls them in unbind.
 * No listeners are set here, so unbinding only clears the two fields. A second call throws
 * IllegalStateException.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class LargerVersionFragment_ViewBinding implements Unbinder {
  private LargerVersionFragment target;

  @UiThread
  public LargerVersionFragment_ViewBinding(final LargerVersionFragment target, View source) {
    this.target = target;

    // Both lookups are required; a missing id or a wrong view class throws here.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargerVersionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
