/*
 * Binds four views of SplicingListFragment: a RecyclerView, an EmptyLayout, a SmartRefreshLayout,
 * and a RelativeLayout held in drawerLayout. No click handlers are wired here, so unbind only
 * nulls these fields. A second unbind throws IllegalStateException.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class SplicingListFragment_ViewBinding implements Unbinder {
  private SplicingListFragment target;

  @UiThread
  public SplicingListFragment_ViewBinding(final SplicingListFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    // drawerLayout is typed RelativeLayout, so the view with this id must be a RelativeLayout or
    // the lookup fails when the binding is built.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplicingListFragment target = this.target;
    // The binding cannot be reused once cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.errorLayout = null;
    target.smartrefreshlayout = null;
    target.drawerLayout = null;
  }
}
