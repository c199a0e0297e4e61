/*
 * Wires ScaleValuesFragment's five commission text views from its inflated root and nulls them on
 * unbind. ScaleValuesFragment calls unbind from onDestroyView, so results that arrive late find
 * null fields.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class ScaleValuesFragment_ViewBinding implements Unbinder {
  private ScaleValuesFragment target;

  @UiThread
  public ScaleValuesFragment_ViewBinding(final ScaleValuesFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws here, so every id must exist in the
    // layout the root view came from.
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvReturnPrice = Utils.findRequiredViewAsType(source, R.id.tv_return_price, "field 'tvReturnPrice'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScaleValuesFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaleCount = null;
    target.tvTotalPrice = null;
    target.tvAmount = null;
    target.tvReturnPrice = null;
    target.tvDiscountAmount = null;
  }
}
