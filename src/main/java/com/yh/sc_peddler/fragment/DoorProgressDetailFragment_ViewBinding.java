/*
 * Binds DoorProgressDetailFragment's RecyclerView, EmptyLayout and SmartRefreshLayout, and routes
 * taps on the EmptyLayout to the fragment's onClick. unbind releases the fields and detaches the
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

public class DoorProgressDetailFragment_ViewBinding implements Unbinder {
  private DoorProgressDetailFragment target;
  private View mErrorLayoutView;

  @UiThread
  public DoorProgressDetailFragment_ViewBinding(final DoorProgressDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The error view is fetched as a plain View and cast to EmptyLayout for the field. The uncast
    // view is kept, so unbind can reach it after the field is nulled.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout' and method 'onClick'");
    target.mErrorLayout = Utils.castView(view, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    mErrorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This lookup comes after the click listener is installed. If smartrefreshlayout is missing,
    // the constructor throws with the earlier fields and the listener already set.
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorProgressDetailFragment target = this.target;
    // The target is dropped before release, so a repeated unbind throws rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mErrorLayout = null;
    target.smartrefreshlayout = null;

    // Removing the listener releases the fragment reference captured by the anonymous click
    // handler.
    mErrorLayoutView.setOnClickListener(null);
    mErrorLayoutView = null;
  }
}
