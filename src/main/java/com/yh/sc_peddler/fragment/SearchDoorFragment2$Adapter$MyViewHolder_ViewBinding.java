/*
 * Fills SearchDoorFragment2's row holder with the same nine views that the SearchDoorFragment row
 * binding uses, looked up in a different order. Each lookup is independent, so the order has no
 * effect. Binding happens per holder against its item view, and unbind nulls every field after
 * clearing target, so it may run only once.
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

public class SearchDoorFragment2$Adapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchDoorFragment2.Adapter.MyViewHolder target;

  @UiThread
  public SearchDoorFragment2$Adapter$MyViewHolder_ViewBinding(final SearchDoorFragment2.Adapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only the row view passed as source, and it throws if the id is absent
    // or the view is not the requested ImageView or TextView class. A layout change therefore
    // fails when the holder is created, not later when the field is used.
    target.adp_iv_pic = Utils.findRequiredViewAsType(source, R.id.adp_iv_pic, "field 'adp_iv_pic'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.adp_tv_header = Utils.findRequiredViewAsType(source, R.id.adp_tv_header, "field 'adp_tv_header'", TextView.class);
    target.adp_tv_sale_sum = Utils.findRequiredViewAsType(source, R.id.adp_tv_sale_sum, "field 'adp_tv_sale_sum'", TextView.class);
    target.adp_tv_amount = Utils.findRequiredViewAsType(source, R.id.adp_tv_amount, "field 'adp_tv_amount'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPointPrice = Utils.findRequiredViewAsType(source, R.id.tv_point_price, "field 'tvPointPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDoorFragment2.Adapter.MyViewHolder target = this.target;
    // The first unbind nulls target, so calling unbind again throws IllegalStateException rather
    // than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adp_iv_pic = null;
    target.iv_right = null;
    target.iv_left = null;
    target.adp_tv_header = null;
    target.adp_tv_sale_sum = null;
    target.adp_tv_amount = null;
    target.tv_amount = null;
    target.tvPrice = null;
    target.tvPointPrice = null;
  }
}
