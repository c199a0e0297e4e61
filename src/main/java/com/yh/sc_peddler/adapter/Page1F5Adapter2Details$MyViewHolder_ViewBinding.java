/*
 * Binds the nine view fields of Page1F5Adapter2Details.MyViewHolder to views looked up by id in an
 * inflated detail row, then releases them. Lookups all run in the constructor, so the layout must
 * contain every id listed; unbind nulls the fields and the target and allows only one call.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class Page1F5Adapter2Details$MyViewHolder_ViewBinding implements Unbinder {
  private Page1F5Adapter2Details.MyViewHolder target;

  @UiThread
  public Page1F5Adapter2Details$MyViewHolder_ViewBinding(Page1F5Adapter2Details.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if this id is not in the row or its
    // view is not a TextView; later lines do the same for their own class.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.is_select = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'is_select'", ImageView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.commitment_to_delivery = Utils.findRequiredViewAsType(source, R.id.commitment_to_delivery, "field 'commitment_to_delivery'", TextView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.number_of_issued = Utils.findRequiredViewAsType(source, R.id.number_of_issued, "field 'number_of_issued'", TextView.class);
    target.unit_price = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unit_price'", TextView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page1F5Adapter2Details.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.is_select = null;
    target.model = null;
    target.commitment_to_delivery = null;
    target.order_number = null;
    target.number_of_issued = null;
    target.unit_price = null;
    target.total_amount = null;
    target.explain = null;
  }
}
