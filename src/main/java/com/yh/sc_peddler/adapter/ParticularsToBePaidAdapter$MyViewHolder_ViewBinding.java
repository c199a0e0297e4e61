/*
 * Connects the four text fields of a ParticularsToBePaidAdapter row holder to their views in the
 * inflated row, and sets them back to null on unbind so the holder no longer holds the views.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class ParticularsToBePaidAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ParticularsToBePaidAdapter.MyViewHolder target;

  @UiThread
  public ParticularsToBePaidAdapter$MyViewHolder_ViewBinding(ParticularsToBePaidAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks that id or the view found is
    // not a TextView.
    target.place_order_number = Utils.findRequiredViewAsType(source, R.id.place_order_number, "field 'place_order_number'", TextView.class);
    target.gate_number = Utils.findRequiredViewAsType(source, R.id.gate_number, "field 'gate_number'", TextView.class);
    target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticularsToBePaidAdapter.MyViewHolder target = this.target;
    // unbind works only once; a second call throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.place_order_number = null;
    target.gate_number = null;
    target.color = null;
    target.size = null;
  }
}
