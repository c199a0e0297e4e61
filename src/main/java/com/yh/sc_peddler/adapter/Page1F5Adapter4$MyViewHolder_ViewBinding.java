/*
 * Connects the view-holder's eleven view fields to the views with matching ids in an inflated item
 * layout, and releases them again. The constructor fills eight TextView fields and three ImageView
 * fields in one pass. unbind first clears the stored holder and then nulls the same fields.
 * Binding therefore has to happen before unbinding, and unbind can succeed only once.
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

public class Page1F5Adapter4$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, and a null value marks the bindings
   * as already cleared.
   */
  private Page1F5Adapter4.MyViewHolder target;

  @UiThread
  public Page1F5Adapter4$MyViewHolder_ViewBinding(Page1F5Adapter4.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts the view to the given class. The quoted
    // field text is used in the error when the view is missing. A layout that lacks any of these
    // ids therefore fails while the holder is being built, not later when rows are bound.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.supplier = Utils.findRequiredViewAsType(source, R.id.supplier, "field 'supplier'", TextView.class);
    // pass_or_fail is bound as an ImageView. The adapter sets a badge drawable on it rather than
    // text.
    target.pass_or_fail = Utils.findRequiredViewAsType(source, R.id.pass_or_fail, "field 'pass_or_fail'", ImageView.class);
    target.purchase_order_no = Utils.findRequiredViewAsType(source, R.id.purchase_order_no, "field 'purchase_order_no'", TextView.class);
    target.arrival_time = Utils.findRequiredViewAsType(source, R.id.arrival_time, "field 'arrival_time'", TextView.class);
    target.delivery_way = Utils.findRequiredViewAsType(source, R.id.delivery_way, "field 'delivery_way'", TextView.class);
    target.delivery_order_no = Utils.findRequiredViewAsType(source, R.id.delivery_order_no, "field 'delivery_order_no'", TextView.class);
    target.qualified_number = Utils.findRequiredViewAsType(source, R.id.qualified_number, "field 'qualified_number'", TextView.class);
    target.unqualified_number = Utils.findRequiredViewAsType(source, R.id.unqualified_number, "field 'unqualified_number'", TextView.class);
    target.batch_number = Utils.findRequiredViewAsType(source, R.id.batch_number, "field 'batch_number'", TextView.class);
    target.document_image1 = Utils.findRequiredViewAsType(source, R.id.document_image1, "field 'document_image1'", ImageView.class);
    target.document_image2 = Utils.findRequiredViewAsType(source, R.id.document_image2, "field 'document_image2'", ImageView.class);
    target.document_image3 = Utils.findRequiredViewAsType(source, R.id.document_image3, "field 'document_image3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page1F5Adapter4.MyViewHolder target = this.target;
    // A second unbind call finds target already null and throws, instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the item's views.
    target.name = null;
    target.supplier = null;
    target.pass_or_fail = null;
    target.purchase_order_no = null;
    target.arrival_time = null;
    target.delivery_way = null;
    target.delivery_order_no = null;
    target.qualified_number = null;
    target.unqualified_number = null;
    target.batch_number = null;
    target.document_image1 = null;
    target.document_image2 = null;
    target.document_image3 = null;
  }
}
