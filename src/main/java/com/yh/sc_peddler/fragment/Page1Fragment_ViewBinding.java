/*
 * ButterKnife binder for Page1Fragment. The constructor finds nine views by id in source, checks
 * their types and stores them in the fragment's fields. unbind sets every one back to null and
 * refuses to run twice.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class Page1Fragment_ViewBinding implements Unbinder {
  private Page1Fragment target;

  @UiThread
  public Page1Fragment_ViewBinding(Page1Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class, so the layout must contain all nine ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.llTang = Utils.findRequiredViewAsType(source, R.id.ll_tang, "field 'llTang'", LinearLayout.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.llTing = Utils.findRequiredViewAsType(source, R.id.ll_ting, "field 'llTing'", LinearLayout.class);
    target.tvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatue'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.llGang = Utils.findRequiredViewAsType(source, R.id.ll_gang, "field 'llGang'", LinearLayout.class);
    target.llShi = Utils.findRequiredViewAsType(source, R.id.ll_shi, "field 'llShi'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page1Fragment target = this.target;
    // The target is checked and cleared before the fields are reset, so a second call throws
    // IllegalStateException instead of failing on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llTang = null;
    target.llNotice = null;
    target.llTing = null;
    target.tvStatue = null;
    target.tvPoint = null;
    target.llGang = null;
    target.llShi = null;
    target.mSwipeRefreshLayout = null;
  }
}
