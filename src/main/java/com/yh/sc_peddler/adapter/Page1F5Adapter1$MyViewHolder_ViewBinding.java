/*
 * Connects the four view fields of Page1F5Adapter1.MyViewHolder to views inside an inflated row
 * and later releases them. The constructor fills the fields from source at once, so the row layout
 * must already be inflated. unbind nulls the fields and may run only once per binding.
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

public class Page1F5Adapter1$MyViewHolder_ViewBinding implements Unbinder {
  private Page1F5Adapter1.MyViewHolder target;

  @UiThread
  public Page1F5Adapter1$MyViewHolder_ViewBinding(Page1F5Adapter1.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the row or the view has another class, so a mismatched layout fails here rather than
    // later as a null.
    target.purchase_order_no = Utils.findRequiredViewAsType(source, R.id.purchase_order_no, "field 'purchase_order_no'", TextView.class);
    target.to_be_confirmed_details = Utils.findRequiredViewAsType(source, R.id.to_be_confirmed_details, "field 'to_be_confirmed_details'", ImageView.class);
    target.date_of_order = Utils.findRequiredViewAsType(source, R.id.date_of_order, "field 'date_of_order'", TextView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page1F5Adapter1.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchase_order_no = null;
    target.to_be_confirmed_details = null;
    target.date_of_order = null;
    target.order_number = null;
  }
}
