/*
 * Fills the view fields of an InvoiceChooseAdapter.MyViewHolder by looking up each id in the given
 * source view, and clears them all again in unbind.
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

public class InvoiceChooseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks this binding as spent.
   */
  private InvoiceChooseAdapter.MyViewHolder target;

  @UiThread
  public InvoiceChooseAdapter$MyViewHolder_ViewBinding(InvoiceChooseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and names the field in its message.
    target.angle_image = Utils.findRequiredViewAsType(source, R.id.angle_image, "field 'angle_image'", ImageView.class);
    target.chooseImage = Utils.findRequiredViewAsType(source, R.id.chooseImage, "field 'chooseImage'", ImageView.class);
    target.chooseImage_alternative = Utils.findRequiredViewAsType(source, R.id.chooseImage_alternative, "field 'chooseImage_alternative'", ImageView.class);
    target.place_the_order_number = Utils.findRequiredViewAsType(source, R.id.place_the_order_number, "field 'place_the_order_number'", TextView.class);
    target.door_code = Utils.findRequiredViewAsType(source, R.id.door_code, "field 'door_code'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.subordinate_dealer = Utils.findRequiredViewAsType(source, R.id.subordinate_dealer, "field 'subordinate_dealer'", TextView.class);
    target.door_model = Utils.findRequiredViewAsType(source, R.id.door_model, "field 'door_model'", TextView.class);
    target.subsidies_are = Utils.findRequiredViewAsType(source, R.id.subsidies_are, "field 'subsidies_are'", TextView.class);
    target.yu_door = Utils.findRequiredViewAsType(source, R.id.yu_door, "field 'yu_door'", TextView.class);
    target.warehouse_fee = Utils.findRequiredViewAsType(source, R.id.warehouse_fee, "field 'warehouse_fee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceChooseAdapter.MyViewHolder target = this.target;
    // A second unbind finds no target and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null stops the holder from keeping references to the row's views.
    target.angle_image = null;
    target.chooseImage = null;
    target.chooseImage_alternative = null;
    target.place_the_order_number = null;
    target.door_code = null;
    target.size = null;
    target.subordinate_dealer = null;
    target.door_model = null;
    target.subsidies_are = null;
    target.yu_door = null;
    target.warehouse_fee = null;
  }
}
