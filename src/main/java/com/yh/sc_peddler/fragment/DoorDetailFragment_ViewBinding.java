/*
 * Binds DoorDetailFragment's SmartRefreshLayout, RecyclerView and EmptyLayout, and sends taps on
 * the EmptyLayout to the fragment's onClick. unbind nulls the three fields and removes that
 * listener.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class DoorDetailFragment_ViewBinding implements Unbinder {
  private DoorDetailFragment target;
  private View mErrorLayoutView;

  @UiThread
  public DoorDetailFragment_ViewBinding(final DoorDetailFragment target, View source) {
    this.target = target;

    View view;
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The EmptyLayout is both a field and a click target. The found view is kept in
    // mErrorLayoutView, so unbind can detach its listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout' and method 'onClick'");
    target.mErrorLayout = Utils.castView(view, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    mErrorLayoutView = view;
    // Repeated quick taps are debounced before they reach onClick, so one tap on the error view
    // triggers a single call.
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
    DoorDetailFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefreshlayout = null;
    target.mRecyclerView = null;
    target.mErrorLayout = null;

    // Clearing the listener removes the last hold the bound view keeps on the fragment through the
    // anonymous listener.
    mErrorLayoutView.setOnClickListener(null);
    mErrorLayoutView = null;
  }
}
