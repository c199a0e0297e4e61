/*
 * Binds StayPayOrderFragment's SwipeRefreshLayout, RecyclerView, EmptyLayout and available_balance
 * TextView. Clicks on the EmptyLayout go to the fragment's onClick through a debouncing listener.
 * That view is kept in error_layoutView so unbind can detach its listener after the fragment's
 * fields are nulled. Unbinding twice throws.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class StayPayOrderFragment_ViewBinding implements Unbinder {
  private StayPayOrderFragment target;
  /**
   * The listener-bearing view, held here because target.error_layout is cleared before the
   * listener is removed.
   */
  private View error_layoutView;

  @UiThread
  public StayPayOrderFragment_ViewBinding(final StayPayOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // The EmptyLayout is both a field and a click target, so it is looked up once and then cast.
    // The error text names both uses.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout' and method 'onClick'");
    target.error_layout = Utils.castView(view, R.id.error_layout, "field 'error_layout'", EmptyLayout.class);
    error_layoutView = view;
    // Debounced, so a quick double tap reaches the fragment's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All lookups run against the same root, so binding this view after the listener has no effect
    // on either.
    target.available_balance = Utils.findRequiredViewAsType(source, R.id.available_balance, "field 'available_balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StayPayOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerview = null;
    target.error_layout = null;
    target.available_balance = null;

    // Detaching the listener drops the captured target, so the view no longer holds the fragment.
    error_layoutView.setOnClickListener(null);
    error_layoutView = null;
  }
}
