/*
 * Resolves Page2F5Fragment3's swipe-refresh layout, recycler and empty layout from the given root,
 * and drops them in unbind. The refresh layout is looked up first, but nothing depends on that
 * order. Every lookup is required, so an absent or retyped view fails at construction with the
 * field named in the message.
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

public class Page2F5Fragment3_ViewBinding implements Unbinder {
  private Page2F5Fragment3 target;

  @UiThread
  public Page2F5Fragment3_ViewBinding(final Page2F5Fragment3 target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page2F5Fragment3 target = this.target;
    // Unbind may run only once per binding; because target is nulled first, any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerview = null;
    target.emptyLayout = null;
  }
}
