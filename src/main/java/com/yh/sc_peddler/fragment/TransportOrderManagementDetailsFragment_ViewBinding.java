/*
 * Fills the detail fragment's view fields from its inflated layout and routes taps on the error
 * layout to the fragment's onClick; unbind empties them again. The constructor looks up each id
 * with a required lookup that throws when the view is missing or of another type. The tapped view
 * is kept in view2131296569 so that unbind can remove its listener. unbind can run only once; a
 * second call throws.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class TransportOrderManagementDetailsFragment_ViewBinding implements Unbinder {
  private TransportOrderManagementDetailsFragment target;

  private View view2131296569;

  @UiThread
  public TransportOrderManagementDetailsFragment_ViewBinding(final TransportOrderManagementDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.invoice_no = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoice_no'", TextView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.driver_name = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driver_name'", TextView.class);
    target.driver_phone = Utils.findRequiredViewAsType(source, R.id.driver_phone, "field 'driver_phone'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // The error layout is fetched as a plain View first, so the same object can be cast for the
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout' and method 'onClick'");
    target.error_layout = Utils.castView(view, R.id.error_layout, "field 'error_layout'", EmptyLayout.class);
    view2131296569 = view;
    // DebouncingOnClickListener drops rapid repeated taps before passing one on to the fragment's
    // onClick.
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
    TransportOrderManagementDetailsFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind fails at the null check above.
    this.target = null;

    target.drawer_layout = null;
    target.invoice_no = null;
    target.total_amount = null;
    target.freight = null;
    target.driver_name = null;
    target.driver_phone = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerview = null;
    target.error_layout = null;

    // Removing the listener stops the error layout from holding the fragment through the anonymous
    // click handler after unbinding.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
  }
}
