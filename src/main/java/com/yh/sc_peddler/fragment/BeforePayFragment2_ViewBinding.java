/*
 * Sets BeforePayFragment2's price text and QR image fields from the layout by id, and throws at
 * once if either is missing or of the wrong class. unbind nulls both fields and throws if it is
 * called a second time.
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

public class BeforePayFragment2_ViewBinding implements Unbinder {
  private BeforePayFragment2 target;

  @UiThread
  public BeforePayFragment2_ViewBinding(final BeforePayFragment2 target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay2_price, "field 'tvPrice'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_pay2_qr, "field 'ivQr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeforePayFragment2 target = this.target;
    // target is nulled first, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.ivQr = null;
  }
}
