/*
 * Binds ShowLongImageFragment's single image view from its layout and clears it on unbind. The
 * lookup throws if the imageView id is missing or is not an ImageView, and a second unbind throws.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class ShowLongImageFragment_ViewBinding implements Unbinder {
  private ShowLongImageFragment target;

  @UiThread
  public ShowLongImageFragment_ViewBinding(final ShowLongImageFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowLongImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
