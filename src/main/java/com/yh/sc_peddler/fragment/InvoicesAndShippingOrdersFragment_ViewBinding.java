/*
 * Binds the three menu rows of InvoicesAndShippingOrdersFragment and routes each row's clicks to
 * the fragment's onClick. That method receives the tapped row and has to branch on it. unbind
 * first nulls the three fragment fields. It then uses this class's own copies of the rows to
 * remove the listeners. A second unbind throws IllegalStateException.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class InvoicesAndShippingOrdersFragment_ViewBinding implements Unbinder {
  private InvoicesAndShippingOrdersFragment target;
  /**
   * One stored view per clickable row; the fragment's fields are nulled first, so these copies are
   * the only way back to the rows.
   */
  private View ll_create_invoiceView;
  private View ll_to_be_paidView;
  private View ll_transport_order_managementView;

  @UiThread
  public InvoicesAndShippingOrdersFragment_ViewBinding(final InvoicesAndShippingOrdersFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, or the view is not a LinearLayout, binding throws here, before
    // any listener is set on the later rows.
    view = Utils.findRequiredView(source, R.id.ll_create_invoice, "field 'll_create_invoice' and method 'onClick'");
    target.ll_create_invoice = Utils.castView(view, R.id.ll_create_invoice, "field 'll_create_invoice'", LinearLayout.class);
    ll_create_invoiceView = view;
    // Each row gets its own debouncing listener, but all of them call the same onClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_be_paid, "field 'll_to_be_paid' and method 'onClick'");
    target.ll_to_be_paid = Utils.castView(view, R.id.ll_to_be_paid, "field 'll_to_be_paid'", LinearLayout.class);
    ll_to_be_paidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transport_order_management, "field 'll_transport_order_management' and method 'onClick'");
    target.ll_transport_order_management = Utils.castView(view, R.id.ll_transport_order_management, "field 'll_transport_order_management'", LinearLayout.class);
    ll_transport_order_managementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicesAndShippingOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_create_invoice = null;
    target.ll_to_be_paid = null;
    target.ll_transport_order_management = null;

    // Removing each listener frees the anonymous instance that captured target, so the detached
    // rows no longer hold the fragment.
    ll_create_invoiceView.setOnClickListener(null);
    ll_create_invoiceView = null;

    ll_to_be_paidView.setOnClickListener(null);
    ll_to_be_paidView = null;

    ll_transport_order_managementView.setOnClickListener(null);
    ll_transport_order_managementView = null;
  }
}
