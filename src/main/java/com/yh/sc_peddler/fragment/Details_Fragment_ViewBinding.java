/*
 * Binds Details_Fragment's RecyclerView, EmptyLayout and SwipeRefreshLayout by id and clears them
 * on unbind; no click handlers are attached.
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

public class Details_Fragment_ViewBinding implements Unbinder {
  private Details_Fragment target;

  @UiThread
  public Details_Fragment_ViewBinding(final Details_Fragment target, View source) {
    this.target = target;

    // These are the same ids CouponsFragment2 binds. Each lookup throws, naming the field, if the
    // view is missing or has another class.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Details_Fragment target = this.target;
    // Unbinding is allowed once; a repeat call throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
    target.mErrorLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
