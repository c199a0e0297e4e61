/*
 * Binds the six TextView fields of TransportOrderManagementDetailsAdapter.MyViewHolder to the
 * views with matching ids inside a row, and clears them again on unbind. The constructor runs on
 * the UI thread with the row's root view as source. Each lookup throws, naming the field, if its
 * id is absent or the view is of another type.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class TransportOrderManagementDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TransportOrderManagementDetailsAdapter.MyViewHolder target;

  @UiThread
  public TransportOrderManagementDetailsAdapter$MyViewHolder_ViewBinding(TransportOrderManagementDetailsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.place_the_order_number = Utils.findRequiredViewAsType(source, R.id.place_the_order_number, "field 'place_the_order_number'", TextView.class);
    target.gate_number = Utils.findRequiredViewAsType(source, R.id.gate_number, "field 'gate_number'", TextView.class);
    target.fan_location = Utils.findRequiredViewAsType(source, R.id.fan_location, "field 'fan_location'", TextView.class);
    target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
    target.creation_time = Utils.findRequiredViewAsType(source, R.id.creation_time, "field 'creation_time'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportOrderManagementDetailsAdapter.MyViewHolder target = this.target;
    // A second unbind is rejected, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so after unbind this binding keeps no reference to the
    // holder.
    this.target = null;

    target.place_the_order_number = null;
    target.gate_number = null;
    target.fan_location = null;
    target.color = null;
    target.creation_time = null;
    target.size = null;
  }
}
