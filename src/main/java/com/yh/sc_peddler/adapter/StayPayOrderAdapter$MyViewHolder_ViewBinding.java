/*
 * Looks up the six TextViews of a StayPayOrderAdapter.MyViewHolder by id when constructed and
 * nulls them again on unbind, following ButterKnife's generated-binding pattern. ButterKnife.bind
 * in MyViewHolder's constructor finds this class by its name.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class StayPayOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StayPayOrderAdapter.MyViewHolder target;

  @UiThread
  public StayPayOrderAdapter$MyViewHolder_ViewBinding(StayPayOrderAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view is not a TextView,
    // and the message names the field; a mismatched layout therefore fails when the holder is
    // created rather than at bind time.
    target.invoice_no = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoice_no'", TextView.class);
    target.storage_charges = Utils.findRequiredViewAsType(source, R.id.storage_charges, "field 'storage_charges'", TextView.class);
    target.subsidies_are = Utils.findRequiredViewAsType(source, R.id.subsidies_are, "field 'subsidies_are'", TextView.class);
    target.door_model = Utils.findRequiredViewAsType(source, R.id.door_model, "field 'door_model'", TextView.class);
    target.order_details = Utils.findRequiredViewAsType(source, R.id.order_details, "field 'order_details'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StayPayOrderAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind reach the check above.
    this.target = null;

    target.invoice_no = null;
    target.storage_charges = null;
    target.subsidies_are = null;
    target.door_model = null;
    target.order_details = null;
    target.pay = null;
  }
}
