/*
 * Connects the views of a ParticularsToBePaidFragment layout to the fragment's fields and sends
 * clicks on the error layout to the fragment's onClick; unbind undoes both and may run only once.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class ParticularsToBePaidFragment_ViewBinding implements Unbinder {
  private ParticularsToBePaidFragment target;
  /**
   * Kept so unbind can still reach the clicked view to remove its listener after the fragment's
   * field has been nulled.
   */
  private View error_layoutView;

  @UiThread
  public ParticularsToBePaidFragment_ViewBinding(final ParticularsToBePaidFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, naming the
    // quoted field in the message.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout' and method 'onClick'");
    target.error_layout = Utils.castView(view, R.id.error_layout, "field 'error_layout'", EmptyLayout.class);
    error_layoutView = view;
    // A debouncing listener, so a rapid second tap does not reach onClick twice.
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
    ParticularsToBePaidFragment target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer_layout = null;
    target.mRecyclerview = null;
    target.mSwipeRefreshLayout = null;
    target.error_layout = null;

    // Removing the listener releases the anonymous class, which holds the fragment.
    error_layoutView.setOnClickListener(null);
    error_layoutView = null;
  }
}
