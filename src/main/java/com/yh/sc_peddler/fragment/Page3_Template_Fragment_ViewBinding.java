/*
 * Looks up the refresh layout, recycler, point text and empty text for Page3_Template_Fragment,
 * assigns them to its fields, and nulls all four in unbind. Requests in that fragment can still
 * answer after unbind has run, which is why its observers and showPoint check these fields for
 * null before touching them.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class Page3_Template_Fragment_ViewBinding implements Unbinder {
  private Page3_Template_Fragment target;

  @UiThread
  public Page3_Template_Fragment_ViewBinding(final Page3_Template_Fragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.template_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.template_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_template_point, "field 'tvPoint'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_template_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page3_Template_Fragment target = this.target;
    // One unbind per binding: target is nulled first, so a second call throws before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvPoint = null;
    target.tvEmpty = null;
  }
}
