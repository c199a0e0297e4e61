/*
 * Binds TransportOrderManagementFragment's list area, a DrawerLayout and its date filter controls.
 * Clicks on five views (the EmptyLayout, ll_start_date, ll_end_date, tv_ok and tv_cz) all go to
 * the fragment's single onClick, which must tell them apart by view id. Each clickable view is
 * also stored in a private field here, so unbind can detach its listener after the fragment's
 * fields are nulled. start_date and end_date are bound for the fragment's use without any
 * listener.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class TransportOrderManagementFragment_ViewBinding implements Unbinder {
  private TransportOrderManagementFragment target;
  /**
   * One field per listener-bearing view. unbind walks these and not the fragment's fields, because
   * those are cleared first.
   */
  private View error_layoutView;
  private View ll_end_dateView;
  private View ll_start_dateView;
  private View tv_czView;
  private View tv_okView;

  @UiThread
  public TransportOrderManagementFragment_ViewBinding(final TransportOrderManagementFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // Clickable views are looked up once and then cast. The error text names both the field and
    // onClick, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout' and method 'onClick'");
    target.error_layout = Utils.castView(view, R.id.error_layout, "field 'error_layout'", EmptyLayout.class);
    error_layoutView = view;
    // Every listener here is a DebouncingOnClickListener. A click is ignored while the main thread
    // is still handling a previous click on any of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    // The start and end date rows are the tap targets. The TextViews bound below only display the
    // chosen dates.
    view = Utils.findRequiredView(source, R.id.ll_start_date, "field 'll_start_date' and method 'onClick'");
    target.ll_start_date = Utils.castView(view, R.id.ll_start_date, "field 'll_start_date'", LinearLayout.class);
    ll_start_dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_date, "field 'll_end_date' and method 'onClick'");
    target.ll_end_date = Utils.castView(view, R.id.ll_end_date, "field 'll_end_date'", LinearLayout.class);
    ll_end_dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two TextViews get no listener; taps on the date area reach onClick only through the
    // ll_ rows.
    target.start_date = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'start_date'", TextView.class);
    target.end_date = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'end_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tv_okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cz gets the same onClick as tv_ok, so the fragment separates them by id.
    view = Utils.findRequiredView(source, R.id.tv_cz, "field 'tv_cz' and method 'onClick'");
    target.tv_cz = Utils.castView(view, R.id.tv_cz, "field 'tv_cz'", TextView.class);
    tv_czView = view;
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
    TransportOrderManagementFragment target = this.target;
    // The first unbind clears target; a repeat throws instead of detaching listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerview = null;
    target.error_layout = null;
    target.drawer_layout = null;
    target.ll_start_date = null;
    target.ll_end_date = null;
    target.start_date = null;
    target.end_date = null;
    target.tv_ok = null;
    target.tv_cz = null;

    // Each view detaches only its own listener, so the order of these pairs does not matter.
    // Nulling the stored views afterwards stops the binding from holding them.
    error_layoutView.setOnClickListener(null);
    error_layoutView = null;

    ll_end_dateView.setOnClickListener(null);
    ll_end_dateView = null;

    ll_start_dateView.setOnClickListener(null);
    ll_start_dateView = null;

    tv_czView.setOnClickListener(null);
    tv_czView = null;

    tv_okView.setOnClickListener(null);
    tv_okView = null;
  }
}
