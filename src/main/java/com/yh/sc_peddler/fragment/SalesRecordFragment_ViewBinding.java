/*
 * Binds a SalesRecordFragment's list, SmartRefreshLayout and error layout from its inflated view
 * into its fields; unbind clears them and the held fragment, and throws on a repeated call.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class SalesRecordFragment_ViewBinding implements Unbinder {
  private SalesRecordFragment target;

  @UiThread
  public SalesRecordFragment_ViewBinding(final SalesRecordFragment target, View source) {
    this.target = target;

    // Required lookups: an absent id or a view of the wrong class throws with the quoted field
    // name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesRecordFragment target = this.target;
    // target is cleared right after this guard, so only the first unbind proceeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartrefreshlayout = null;
    target.errorLayout = null;
  }
}
