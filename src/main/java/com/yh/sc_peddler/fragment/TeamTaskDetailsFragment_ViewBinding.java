/*
 * Connects the three view fields of TeamTaskDetailsFragment to the views with matching ids in the
 * source view, and sets them back to null on unbind.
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

public class TeamTaskDetailsFragment_ViewBinding implements Unbinder {
  private TeamTaskDetailsFragment target;

  @UiThread
  public TeamTaskDetailsFragment_ViewBinding(TeamTaskDetailsFragment target, View source) {
    this.target = target;

    // Each required lookup fails when the id is missing or the view has another type, and the
    // quoted field name is used in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamTaskDetailsFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mErrorLayout = null;
  }
}
