/*
 * Looks up the three views NewFeaturesFragment needs by id and assigns them to its fields, then
 * clears those fields on unbind. A missing or wrongly typed view fails in the constructor, and a
 * second unbind throws IllegalStateException.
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
import com.yh.sc_peddler.activity.EmptyLayout;

public class NewFeaturesFragment_ViewBinding implements Unbinder {
  private NewFeaturesFragment target;

  @UiThread
  public NewFeaturesFragment_ViewBinding(NewFeaturesFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFeaturesFragment target = this.target;
    // Because target is cleared right after this check, a repeated call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mErrorLayout = null;
  }
}
