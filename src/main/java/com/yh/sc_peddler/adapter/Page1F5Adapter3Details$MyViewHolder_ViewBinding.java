/*
 * Connects the view-holder's thirteen view fields to the views with matching ids in an inflated
 * item layout, and releases them again. The constructor fills nine TextView fields and four
 * ImageView fields in one pass. unbind first clears the stored holder and then nulls those same
 * fields. Binding therefore has to happen before unbinding, and unbind can succeed only once.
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

public class Page1F5Adapter3Details$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which marks the bindings as already
   * cleared.
   */
  private Page1F5Adapter3Details.MyViewHolder target;

  @UiThread
  public Page1F5Adapter3Details$MyViewHolder_ViewBinding(Page1F5Adapter3Details.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts the view to the given class. The quoted
    // field text is used in the error when the view is missing, so a layout without one of these
    // ids fails at holder creation.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.purchase_order_no = Utils.findRequiredViewAsType(source, R.id.purchase_order_no, "field 'purchase_order_no'", TextView.class);
    target.delivery_number = Utils.findRequiredViewAsType(source, R.id.delivery_number, "field 'delivery_number'", TextView.class);
    target.delivery_time = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'delivery_time'", TextView.class);
    target.transport_way = Utils.findRequiredViewAsType(source, R.id.transport_way, "field 'transport_way'", TextView.class);
    target.transport_order_no = Utils.findRequiredViewAsType(source, R.id.transport_order_no, "field 'transport_order_no'", TextView.class);
    target.batch_no = Utils.findRequiredViewAsType(source, R.id.batch_no, "field 'batch_no'", TextView.class);
    target.delivery_details_image1 = Utils.findRequiredViewAsType(source, R.id.delivery_details_image1, "field 'delivery_details_image1'", ImageView.class);
    target.delivery_details_image2 = Utils.findRequiredViewAsType(source, R.id.delivery_details_image2, "field 'delivery_details_image2'", ImageView.class);
    target.delivery_details_image3 = Utils.findRequiredViewAsType(source, R.id.delivery_details_image3, "field 'delivery_details_image3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page1F5Adapter3Details.MyViewHolder target = this.target;
    // A second unbind call finds target null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the item's views.
    target.name = null;
    target.model = null;
    target.purchase_order_no = null;
    target.delivery_number = null;
    target.delivery_time = null;
    target.transport_way = null;
    target.transport_order_no = null;
    target.batch_no = null;
    target.delivery_details_image1 = null;
    target.delivery_details_image2 = null;
    target.delivery_details_image3 = null;
  }
}
