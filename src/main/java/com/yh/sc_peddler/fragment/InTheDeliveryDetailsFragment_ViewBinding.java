/*
 * Binds the four views of InTheDeliveryDetailsFragment by id from a root view and clears them
 * again on unbind. The constructor must run before the fragment uses these fields, and unbind may
 * run only once.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class InTheDeliveryDetailsFragment_ViewBinding implements Unbinder {
  private InTheDeliveryDetailsFragment target;

  @UiThread
  public InTheDeliveryDetailsFragment_ViewBinding(InTheDeliveryDetailsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the view, and uses the quoted field name in
    // its error when the view is missing or has the wrong type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.purchase_order_no = Utils.findRequiredViewAsType(source, R.id.purchase_order_no, "field 'purchase_order_no'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InTheDeliveryDetailsFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.purchase_order_no = null;
    target.mRecyclerview = null;
    target.emptyLayout = null;
  }
}
