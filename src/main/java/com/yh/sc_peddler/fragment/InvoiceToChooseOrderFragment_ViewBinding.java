/*
 * Connects InvoiceToChooseOrderFragment's annotated view fields to the views in its layout, and
 * later releases them. The constructor looks up each view by id in the given root and assigns it
 * to the matching field. unbind sets each of those fields to null and marks the binding as
 * cleared. The fragment creates this object through ButterKnife.bind in onCreateView and calls
 * unbind in onDestroyView.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class InvoiceToChooseOrderFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind call is detected.
   */
  private InvoiceToChooseOrderFragment target;

  /**
   * Every field is required: if an id is missing from the layout, or its view has another type,
   * the lookup throws an exception naming the field from the description string.
   */
  @UiThread
  public InvoiceToChooseOrderFragment_ViewBinding(InvoiceToChooseOrderFragment target,
      View source) {
    this.target = target;

    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.small_door = Utils.findRequiredViewAsType(source, R.id.small_door, "field 'small_door'", TextView.class);
    target.storage_charges = Utils.findRequiredViewAsType(source, R.id.storage_charges, "field 'storage_charges'", TextView.class);
    target.gate = Utils.findRequiredViewAsType(source, R.id.gate, "field 'gate'", TextView.class);
    target.beyond_the_subsidies = Utils.findRequiredViewAsType(source, R.id.beyond_the_subsidies, "field 'beyond_the_subsidies'", TextView.class);
    target.door_model = Utils.findRequiredViewAsType(source, R.id.door_model, "field 'door_model'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.next_step = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'next_step'", TextView.class);
    // EmptyLayout is the app's own view class, so the layout must declare that exact type for
    // error_layout.
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", EmptyLayout.class);
    target.ll_start_date = Utils.findRequiredViewAsType(source, R.id.ll_start_date, "field 'll_start_date'", LinearLayout.class);
    target.start_date = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'start_date'", TextView.class);
    target.ll_end_date = Utils.findRequiredViewAsType(source, R.id.ll_end_date, "field 'll_end_date'", LinearLayout.class);
    target.end_date = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'end_date'", TextView.class);
    target.ll_subordinate_dealer = Utils.findRequiredViewAsType(source, R.id.ll_subordinate_dealer, "field 'll_subordinate_dealer'", LinearLayout.class);
    target.ac_subordinate_dealer = Utils.findRequiredViewAsType(source, R.id.ac_subordinate_dealer, "field 'ac_subordinate_dealer'", AutoCompleteTextView.class);
    target.ll_gate_type = Utils.findRequiredViewAsType(source, R.id.ll_gate_type, "field 'll_gate_type'", LinearLayout.class);
    target.ac_gate_type = Utils.findRequiredViewAsType(source, R.id.ac_gate_type, "field 'ac_gate_type'", AutoCompleteTextView.class);
    target.ll_order_number = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'll_order_number'", LinearLayout.class);
    target.edit_order_number = Utils.findRequiredViewAsType(source, R.id.edit_order_number, "field 'edit_order_number'", EditText.class);
    target.tv_cz = Utils.findRequiredViewAsType(source, R.id.tv_cz, "field 'tv_cz'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the binding can be marked cleared before the fields are reset.
    InvoiceToChooseOrderFragment target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the destroyed view hierarchy from staying reachable through the
    // fragment.
    target.drawer_layout = null;
    target.small_door = null;
    target.storage_charges = null;
    target.gate = null;
    target.beyond_the_subsidies = null;
    target.door_model = null;
    target.area = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerview = null;
    target.next_step = null;
    target.error_layout = null;
    target.ll_start_date = null;
    target.start_date = null;
    target.ll_end_date = null;
    target.end_date = null;
    target.ll_subordinate_dealer = null;
    target.ac_subordinate_dealer = null;
    target.ll_gate_type = null;
    target.ac_gate_type = null;
    target.ll_order_number = null;
    target.edit_order_number = null;
    target.tv_cz = null;
    target.tv_ok = null;
  }
}
