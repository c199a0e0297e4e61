/*
 * ButterKnife binder for Page1Fragment5: it assigns the swipe layout and the RecyclerView from
 * source, and unbind sets them back to null.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class Page1Fragment5_ViewBinding implements Unbinder {
  private Page1Fragment5 target;

  @UiThread
  public Page1Fragment5_ViewBinding(Page1Fragment5 target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page1Fragment5 target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecycleview = null;
  }
}
