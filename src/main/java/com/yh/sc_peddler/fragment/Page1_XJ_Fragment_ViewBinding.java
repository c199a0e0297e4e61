/*
 * Binds each view field of Page1_XJ_Fragment to the matching view inside an inflated layout, and
 * later releases them. The constructor looks up every id in the source view and casts it to the
 * field's type. unbind nulls the same fields so the fragment stops holding views that belong to a
 * destroyed layout. Each binding is meant to be unbound once; a second unbind throws.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class Page1_XJ_Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null; that null is how a repeated unbind is
   * detected.
   */
  private Page1_XJ_Fragment target;

  /**
   * Must run on the UI thread with an already inflated source. Each lookup throws if its id is
   * missing from source or the view is not of the requested class, and the quoted field text
   * appears in the message. A layout change that drops or retypes any of these ids therefore fails
   * here, at bind time, rather than at first use.
   */
  @UiThread
  public Page1_XJ_Fragment_ViewBinding(Page1_XJ_Fragment target, View source) {
    this.target = target;

    // The view under id pie_chart is cast to BarChart, so the layout must hold a BarChart under
    // that id whatever the id's wording suggests.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mChart'", BarChart.class);
    target.bar_chart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'bar_chart'", BarChart.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    // EmptyLayout is the app's own view class, so the layout must declare that exact class under
    // error_layout for the cast to succeed.
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.llBarChart = Utils.findRequiredViewAsType(source, R.id.ll_bar_chart, "field 'llBarChart'", LinearLayout.class);
    target.llPieChart = Utils.findRequiredViewAsType(source, R.id.ll_pie_chart, "field 'llPieChart'", LinearLayout.class);
    target.llDone = Utils.findRequiredViewAsType(source, R.id.ll_done, "field 'llDone'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalBp = Utils.findRequiredViewAsType(source, R.id.tv_total_bp, "field 'tvTotalBp'", TextView.class);
    target.llXlRank = Utils.findRequiredViewAsType(source, R.id.ll_xl_rank, "field 'llXlRank'", LinearLayout.class);
    target.llJfContent = Utils.findRequiredViewAsType(source, R.id.ll_jf_content, "field 'llJfContent'", LinearLayout.class);
    target.tvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatue'", TextView.class);
    target.tvJf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJf'", TextView.class);
    target.tvLx = Utils.findRequiredViewAsType(source, R.id.tv_lx, "field 'tvLx'", TextView.class);
    target.tvLh = Utils.findRequiredViewAsType(source, R.id.tv_lh, "field 'tvLh'", TextView.class);
    target.discount_amount_linearLayout = Utils.findRequiredViewAsType(source, R.id.discount_amount_linearLayout, "field 'discount_amount_linearLayout'", LinearLayout.class);
    target.discount_amount_recycleview = Utils.findRequiredViewAsType(source, R.id.discount_amount_recycleview, "field 'discount_amount_recycleview'", RecyclerView.class);
    target.series_task_linearLayout = Utils.findRequiredViewAsType(source, R.id.series_task_linearLayout, "field 'series_task_linearLayout'", LinearLayout.class);
    target.month_task = Utils.findRequiredViewAsType(source, R.id.month_task, "field 'month_task'", TextView.class);
    target.door_number = Utils.findRequiredViewAsType(source, R.id.door_number, "field 'door_number'", TextView.class);
    // The three assist groups each bind a container, an image and a status text. The lookups are
    // independent of one another, so their order here has no effect.
    target.assists_3_rl = Utils.findRequiredViewAsType(source, R.id.assists_3_rl, "field 'assists_3_rl'", RelativeLayout.class);
    target.assists_3 = Utils.findRequiredViewAsType(source, R.id.assists_3, "field 'assists_3'", ImageView.class);
    target.tv_statue_3 = Utils.findRequiredViewAsType(source, R.id.tv_statue_3, "field 'tv_statue_3'", TextView.class);
    target.assists_2_rl = Utils.findRequiredViewAsType(source, R.id.assists_2_rl, "field 'assists_2_rl'", RelativeLayout.class);
    target.assists_2 = Utils.findRequiredViewAsType(source, R.id.assists_2, "field 'assists_2'", ImageView.class);
    target.tv_statue_2 = Utils.findRequiredViewAsType(source, R.id.tv_statue_2, "field 'tv_statue_2'", TextView.class);
    target.assists_1_rl = Utils.findRequiredViewAsType(source, R.id.assists_1_rl, "field 'assists_1_rl'", RelativeLayout.class);
    target.assists_1 = Utils.findRequiredViewAsType(source, R.id.assists_1, "field 'assists_1'", ImageView.class);
    target.tv_statue_1 = Utils.findRequiredViewAsType(source, R.id.tv_statue_1, "field 'tv_statue_1'", TextView.class);
    target.series_task_recycleview = Utils.findRequiredViewAsType(source, R.id.series_task_recycleview, "field 'series_task_recycleview'", RecyclerView.class);
    target.billboard_linearLayout = Utils.findRequiredViewAsType(source, R.id.billboard_linearLayout, "field 'billboard_linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views, so the state check
    // below sees null on any later call.
    Page1_XJ_Fragment target = this.target;
    // A second unbind fails loudly instead of quietly clearing fields a newer binding may have
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here. A field added to one list must be
    // added to the other, or the fragment keeps a reference to a view from a destroyed layout.
    target.mChart = null;
    target.bar_chart = null;
    target.mRecycleview = null;
    target.mErrorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.tvLeftName = null;
    target.llNotice = null;
    target.ll_bottom = null;
    target.llBarChart = null;
    target.llPieChart = null;
    target.llDone = null;
    target.tvName = null;
    target.tvRank = null;
    target.tvTotalPrice = null;
    target.tvTotalCount = null;
    target.tvTotalBp = null;
    target.llXlRank = null;
    target.llJfContent = null;
    target.tvStatue = null;
    target.tvJf = null;
    target.tvLx = null;
    target.tvLh = null;
    target.discount_amount_linearLayout = null;
    target.discount_amount_recycleview = null;
    target.series_task_linearLayout = null;
    target.month_task = null;
    target.door_number = null;
    target.assists_3_rl = null;
    target.assists_3 = null;
    target.tv_statue_3 = null;
    target.assists_2_rl = null;
    target.assists_2 = null;
    target.tv_statue_2 = null;
    target.assists_1_rl = null;
    target.assists_1 = null;
    target.tv_statue_1 = null;
    target.series_task_recycleview = null;
    target.billboard_linearLayout = null;
  }
}
