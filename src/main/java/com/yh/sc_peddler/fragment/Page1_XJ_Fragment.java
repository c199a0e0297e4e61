/*
 * Drives a sales home screen. It loads the current user's sales summary, the latest messages and,
 * depending on the user type, discount and series-promotion lists, then shows them in lists, two
 * bar charts, two text marquees and three tappable "assist" tiles. Every load starts in initData,
 * which fires Retrofit/RxJava requests whose observers update the views on the main thread. The
 * observers and onClick share mUser, userType, the adapters and the three assistRuleId fields.
 * initView must run first, because it registers the reload broadcast and the refresh listener,
 * both of which call initData again.
 */
package com.yh.sc_peddler.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.stx.xhb.xbanner.XBanner;
import com.sunfusheng.marqueeview.MarqueeView;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.DiscountAmoutAdapter;
import com.yh.sc_peddler.adapter.Page1_xj_Adapter;
import com.yh.sc_peddler.adapter.SaleRankDialogAdapter;
import com.yh.sc_peddler.adapter.SeriesTaskAdapter;
import com.yh.sc_peddler.adapter.SeriesTaskAdapter2;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.AnnualSalesRankingData;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.DiscountPriceBean;
import com.yh.sc_peddler.bean.DistributorPage1Detail;
import com.yh.sc_peddler.bean.DistributorPage1Sale;
import com.yh.sc_peddler.bean.DistributorPage1SaleInfo;
import com.yh.sc_peddler.bean.Message;
import com.yh.sc_peddler.bean.PushBean;
import com.yh.sc_peddler.bean.SaleManagerPriceBean;
import com.yh.sc_peddler.bean.SaleRankBean;
import com.yh.sc_peddler.bean.SeriesTaskBean;
import com.yh.sc_peddler.bean.UpdateDiscountAmountBean;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.DayAxisValueFormatter;
import com.yh.sc_peddler.common.MyAxisValueFormatter;
import com.yh.sc_peddler.common.MyAxisValueFormatter2;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.common.XYMarkerView;
import com.yh.sc_peddler.common.XYMarkerView2;
import com.yh.sc_peddler.utils.DoubleUtil;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.Time;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Page1_XJ_Fragment extends BaseFragment {

    @BindView(R.id.recycleview)            RecyclerView       mRecycleview;
    @BindView(R.id.error_layout)           EmptyLayout        mErrorLayout;
    @BindView(R.id.ll_bar_chart)           LinearLayout       llBarChart;
    @BindView(R.id.bar_chart)              BarChart           bar_chart;
    @BindView(R.id.ll_pie_chart)           LinearLayout       llPieChart;
    @BindView(R.id.pie_chart)              BarChart           mChart;
    @BindView(R.id.tv_lx)                  TextView           tvLx;
    @BindView(R.id.tv_lh)                  TextView           tvLh;
    @BindView(R.id.tv_jf)                  TextView           tvJf;
    @BindView(R.id.tv_rank)                TextView           tvRank;
    @BindView(R.id.tv_name)                TextView           tvName;
    @BindView(R.id.tv_statue)              TextView           tvStatue;
    @BindView(R.id.ll_notice)              LinearLayout       llNotice;
    @BindView(R.id.ll_done)                LinearLayout       llDone;
    @BindView(R.id.ll_xl_rank)             LinearLayout       llXlRank;
    @BindView(R.id.swiperefreshlayout)     SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_total_bp)            TextView           tvTotalBp;
    @BindView(R.id.tv_total_count)         TextView           tvTotalCount;
    @BindView(R.id.tv_total_price)         TextView           tvTotalPrice;
    @BindView(R.id.ll_jf_content)          LinearLayout       llJfContent;
    @BindView(R.id.ll_bottom)              LinearLayout       ll_bottom;
    /**
     * initData hides the discount and series sections on every load, and their observers show them
     * again only when the server returns a non-empty list.
     */
    @BindView(R.id.discount_amount_linearLayout )              LinearLayout        discount_amount_linearLayout;
    @BindView(R.id.discount_amount_recycleview)               RecyclerView        discount_amount_recycleview;
    @BindView(R.id.series_task_linearLayout )   LinearLayout  series_task_linearLayout;
    @BindView(R.id.series_task_recycleview)      RecyclerView   series_task_recycleview;
    @BindView(R.id.month_task)      TextView   month_task;
    /**
     * The three assist tiles start hidden on each load and become visible only when the summary's
     * sale info holds the matching door_type; tapping one sends its assistRuleId field.
     */
    @BindView(R.id.assists_1_rl)         RelativeLayout        assists_1_rl;
    @BindView(R.id.assists_2_rl)        RelativeLayout        assists_2_rl;
    @BindView(R.id.assists_3_rl)         RelativeLayout        assists_3_rl;
    @BindView(R.id.assists_1)         ImageView        assists_1;
    @BindView(R.id.assists_2)        ImageView        assists_2;
    @BindView(R.id.assists_3)         ImageView        assists_3;
    @BindView(R.id.tv_statue_1)         TextView        tv_statue_1;
    @BindView(R.id.tv_statue_2)        TextView        tv_statue_2;
    @BindView(R.id.tv_statue_3)         TextView        tv_statue_3;
    @BindView(R.id.tv_left_name)        TextView        tvLeftName;
    @BindView(R.id.billboard_linearLayout)            LinearLayout      billboard_linearLayout;
    @BindView(R.id.door_number)                 TextView      door_number;
    Unbinder unbinder;
    private TextView mLabelTV;
    private TextView mLabelmoey;
    private Page1_xj_Adapter         adapter;
    private PushBean         mBeans;
    private List<String>     mInfo  = new ArrayList<>();
    /**
     * Refreshed from AppContext on every initData call; onClick and ReadStateObserver read and
     * change this same object.
     */
    private User             mUser  = null;
    private SimpleMarqueeView<Spanned>      marqueeView_top;
    private SimpleMarqueeView<Spanned>      marqueeView_top2;
    private XBanner              mXBanner;
    private MarqueeView     mMarqueeView;
    private DiscountAmoutAdapter discountAmoutAdapter;
    private SeriesTaskAdapter      seriesTaskAdapter;
    private SeriesTaskAdapter2      seriesTaskAdapter2;
    /**
     * Copied from mUser in initData. It chooses the extra requests initData starts and which lower
     * section PeddlerDisplayObserver fills, either the assist tiles or the category chart.
     */
    private String userType;
    /**
     * Set from the summary's sale info and sent by onClick. These are never reset in initData, so
     * they stay 0 until a matching door_type arrives and afterwards keep the last value received.
     */
    private long assistRuleId_1;
    private long assistRuleId_2;
    private long assistRuleId_3;

    /**
     * Any broadcast with the "teamsdd" action reloads the whole page; it is registered on the
     * activity in initView and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("teamsdd")) {
                initData();
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_page1_xj;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getLayoutId. Binding has to come after that
        // so the bound fields point into this rootView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        setHasOptionsMenu(true);
        IntentFilter filter = new IntentFilter("teamsdd");
        // The receiver is registered on the hosting activity, not the fragment, so it must be
        // unregistered on that same activity, which onDestroy does.
        mActivity.registerReceiver(mReceiver, filter);
        mMarqueeView = (MarqueeView) view.findViewById(R.id.marqueeview);
        // Raw casts to the generic SimpleMarqueeView; the Spanned type argument is only assumed,
        // which matches the Spanned lists Top3MessageObserver supplies.
        marqueeView_top = (SimpleMarqueeView) view.findViewById(R.id.marqueeView_top);
        marqueeView_top2 = (SimpleMarqueeView) view.findViewById(R.id.marqueeView_top2);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);

        // Pull-to-refresh simply reruns initData; initData and PeddlerDisplayObserver.onCompleted
        // both clear the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // 获取列表
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the RecyclerView does not take part in nested scroll
        // dispatch, so scroll gestures are left to its parent.
        mRecycleview.setNestedScrollingEnabled(false);
        // These listeners, and the assist tiles' listeners, all route to this fragment's onClick,
        // which switches on the view id.
        llXlRank.setOnClickListener(this);
        llNotice.setOnClickListener(this);
    }


    /**
     * Configures the look of mChart, the category bar chart: no description, no shadow or grid,
     * labels under the bars, and both value axes starting at zero.
     */
    private void initBarChart2() {
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Labels are rotated to vertical so long category names fit under narrow bars; granularity
        // 1 keeps exactly one label per integer x, matching the 0-based x positions
        // initBarChartData uses.
        xAxis.setLabelRotationAngle(-90f);
        xAxis.setGranularity(1f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        mChart.animateY(2500);
        mChart.getLegend().setEnabled(false);
        mChart.setExtraBottomOffset(10);

        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(8f);
        l.setXEntrySpace(4f);
    }

    /**
     * Draws one bar per item in the first cc entries of list, at x = 0..cc-1 with height
     * sale_count. The same list goes to MyAxisValueFormatter2 and, through it, to the marker. cc
     * must not exceed list.size(); the only caller passes list.size(), so 4 items give bars at x
     * 0, 1, 2 and 3.
     */
    private void initBarChartData(int cc,List<DistributorPage1Sale> list) {
        IAxisValueFormatter custom = new MyAxisValueFormatter2(list);
        XAxis xAxis = mChart.getXAxis();
        // Asks for one label per bar without forcing the count, so the chart may drop labels when
        // space is short.
        xAxis.setLabelCount(cc, false);
        xAxis.setValueFormatter(custom);

        XYMarkerView2 mv = new XYMarkerView2(mActivity, custom);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart


        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < cc; i++) {
            float val = (float) list.get(i).getSale_count();
            yVals1.add(new BarEntry(i, val));
        }
        IValueFormatter custom2 = new MyAxisValueFormatter();
        // On a reload the existing data set is reused: its values are replaced and both the data
        // and the chart are told it changed. Only the first load builds a new BarData.
        if (mChart.getData() != null &&
                ((BarData) mChart.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0);
            set1.setValues(yVals1);
            set1.setValueFormatter(custom2);
            set1.setBarBorderWidth(10);
            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "");
            set1.setValueFormatter(custom2);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A bar width of 0.9 in x units leaves a 0.1 gap between neighbouring bars, since the
            // bars sit at consecutive integers.
            data.setBarWidth(0.9f);
            mChart.setData(data);
        }
    }

    /**
     * Reloads the whole page. It is called from the refresh listener and the broadcast receiver,
     * both on the main thread, so every observer's onNext runs later, after this method has
     * finished setting up the adapters.
     */
    @Override
    public void initData() {
        mUser = AppContext.getInstance().getCurrentUser();
        // With no logged-in user nothing is requested and no view is reset.
        if (mUser != null) {
            userType = mUser.getUserType();
            // One wait dialog is shared by all the requests started here. Whichever observer
            // finishes first hides it, whether through onNext, onCompleted or onError.
            showWaitDialog();
            // The summary feeds PeddlerDisplayObserver and the messages feed Top3MessageObserver.
            // Both requests run at the same time and may finish in either order.
            RetrofitSingleton.getApiService(mActivity).getDistributorSaleInfo(mUser.getId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PeddlerDisplayObserver);
            //TOP3
            RetrofitSingleton.getApiService(mActivity).getTop3Message()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Top3MessageObserver);

            // tvStatue is the unread marker for notices; ReadStateObserver hides it once the
            // server accepts the read update.
            if (mUser.isReadState()) {
                tvStatue.setVisibility(View.GONE);
            } else {
                tvStatue.setVisibility(View.VISIBLE);
            }
            if ("SaleManager".equals(userType)) {
                llDone.setVisibility(View.GONE);
            } else {
                llDone.setVisibility(View.VISIBLE);
            }
            // llJfContent is only ever made visible here; for LowerDistributor it keeps whatever
            // visibility it already had.
            if (!"LowerDistributor".equals(userType)) {
                llJfContent.setVisibility(View.VISIBLE);
                llDone.setVisibility(View.VISIBLE);
            }

            // A fresh, empty adapter is created on each reload, so the rank list stays empty until
            // PeddlerDisplayObserver's onNext fills it.
            adapter = new Page1_xj_Adapter(mActivity);
            if ( mRecycleview != null){
                mRecycleview.setAdapter(adapter);
            }
            if ( mSwipeRefreshLayout != null){
                // The pull-to-refresh spinner is stopped as soon as the requests are sent, rather
                // than when they finish.
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // Resets every type-dependent section to its default before the branch below, so
            // sections from a previous load or a different user type never remain visible; the
            // observers show them again when data arrives.
            discount_amount_linearLayout.setVisibility(View.GONE);
            series_task_linearLayout.setVisibility(View.GONE);
            assists_3_rl.setVisibility(View.GONE);
            assists_2_rl.setVisibility(View.GONE);
            assists_1_rl.setVisibility(View.GONE);
            billboard_linearLayout.setVisibility(View.VISIBLE);
            month_task.setText("当月任务");
            door_number.setVisibility(View.GONE);
            // Distributors get the monthly discount list, the series promotion list and clickable
            // assist tiles, and their billboard is hidden. Other types keep it visible.
            if ("Distributor".equals(userType)) {
                //月折扣
                discount_amount_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                discountAmoutAdapter = new DiscountAmoutAdapter(mActivity);
                discount_amount_recycleview.setAdapter(discountAmoutAdapter);
                RetrofitSingleton.getApiService(mActivity).getDiscountPrice(mUser.getId())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getDiscountPriceObserver);
                //系列促销
                series_task_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                seriesTaskAdapter = new SeriesTaskAdapter(mActivity);
                series_task_recycleview.setAdapter(seriesTaskAdapter);
                // The series section is shown before its data arrives; getSalePolicyObserver hides
                // it again on failure or an empty list.
                series_task_linearLayout.setVisibility(View.VISIBLE);
                assists_3_rl.setOnClickListener(this);
                assists_2_rl.setOnClickListener(this);
                assists_1_rl.setOnClickListener(this);
                billboard_linearLayout.setVisibility(View.GONE);
                RetrofitSingleton.getApiService(mActivity).getSalePolicy(mUser.getId())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getSalePolicyObserver);
            } else if ("SaleManager".equals(userType)) {
                series_task_linearLayout.setVisibility(View.VISIBLE);
                series_task_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
                seriesTaskAdapter2 = new SeriesTaskAdapter2(mActivity);
                series_task_recycleview.setAdapter(seriesTaskAdapter2);
                RetrofitSingleton.getApiService(mActivity).getSaleManagerPrice(mUser.getId())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getSaleManagerPriceObserver);
            }
        }
    }

    /**
     * Sets up bar_chart, the daily sales chart: values drawn above the bars, one label per day up
     * to 15 labels, no right axis, and a new XYMarkerView sharing the day formatter. It must run
     * before setBarData, which uses mv.
     */
    private void initBarChart() {
        bar_chart.setNoDataText("数据为空");
        bar_chart.setBackgroundColor(Color.WHITE);
        bar_chart.setDrawGridBackground(false);
        bar_chart.setDrawBarShadow(false);
        bar_chart.setHighlightFullBarEnabled(true);

        Legend l = bar_chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        //        数值显示在柱上方
        bar_chart.setDrawValueAboveBar(true);
//        描述文字
        bar_chart.getDescription().setEnabled(true);
        bar_chart.getDescription().setText("日期");
//        禁止双指缩放
        bar_chart.setPinchZoom(false);

        IAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(bar_chart);
        XAxis xAxis = bar_chart.getXAxis();
        YAxis leftAxis = bar_chart.getAxisLeft();
        YAxis rightAxis = bar_chart.getAxisRight();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setLabelCount(15, false);

        xAxis.setValueFormatter(xAxisFormatter);

        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);

        bar_chart.getAxisRight().setEnabled(false);
        // mv is rebuilt on every call, so each reload's marker uses the formatter of the current
        // configuration.
        mv = new XYMarkerView(mActivity, xAxisFormatter);
    }

    /**
     * Marker for bar_chart. initBarChart creates it and setBarData feeds it points.
     */
    XYMarkerView mv;
    /**
     * Builds one bar for every month_sale entry whose title parses to a day i in 1..count+1,
     * placed at x = i with height sale_price. On day 10 the caller passes count = 9, so i runs
     * from 1 to 10. Titles outside that range are dropped, two entries with the same day give two
     * bars at one x, and a non-numeric title throws NumberFormatException from parseInt.
     */
    private void setBarData(int count, List<DistributorPage1Sale> month_sale) {
        ArrayList<BarEntry> yVals = new ArrayList<>();

//        遍历天数
        for (int i = 1; i < count + 2; i++) {
//            遍历json数组
            for (int j = 0; j < month_sale.size(); j++) {
                int counts = Integer.parseInt(month_sale.get(j).getTitle());
                if (counts == i) {
                    float sale_price = (float) month_sale.get(j).getSale_price();
                    // The marker is re-pointed and re-attached at every match, so only the last
                    // matched day's values remain in it after the loop.
                    mv.setxy(i, sale_price);
                    mv.setChartView(bar_chart);
                    bar_chart.setMarker(mv);

                    yVals.add(new BarEntry(i, sale_price));
                }
            }
        }
        // The data set's legend label is the current date returned by Time.getNowYMD.
        BarDataSet set1 = new BarDataSet(yVals, Time.getNowYMD());
        set1.setColors(ColorTemplate.MATERIAL_COLORS);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(8f);
        data.setBarWidth(0.9f);
        data.setValueFormatter(new MyAxisValueFormatter());

        // Unlike initBarChartData, this replaces the chart's data with a new BarData on every
        // call.
        bar_chart.setData(data);
    }

    /**
     * 首页销售汇总数据
     */
    Observer<DistributorPage1Detail> PeddlerDisplayObserver = new Observer<DistributorPage1Detail>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            if ( mSwipeRefreshLayout != null){
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            // ErrorHandler turns the throwable into a message, and a Snackbar appears only when
            // that message is non-empty.
            String errBody = ErrorHandler.handle(e);
            if (!StringUtils.isEmpty(errBody)) {
                Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody,
                        Snackbar.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNext(DistributorPage1Detail result) {
            if (result != null) {
                //积分数量
                tvTotalBp.setText("积分:" + result.getTotal_bp_amount()+"万");
                tvTotalCount.setText("樘数:" + result.getTotal_count_amount());
                tvTotalPrice.setText("金额:" + result.getTotal_price_amount()+"万");
                List<DistributorPage1SaleInfo> ranks = result.getRanks();
                if (ranks != null && ranks.size() > 0) {
                    mErrorLayout.setVisibility(View.GONE);
                    // The adapter receives at most three ranks. With 5 ranks, subList(0,3) passes
                    // a view of the first three, backed by the same list.
                    if (ranks.size()>3){
                        adapter.setRanksGroup(ranks.subList(0,3));//最多传三条数据
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter.setRanksGroup(ranks);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    mErrorLayout.setVisibility(View.VISIBLE);
                    mErrorLayout.setErrorType(3);
                }
                List<DistributorPage1Sale> month_sale = result.getMonth_sale();
                if (month_sale!=null&&month_sale.size()>0){
                    llBarChart.setVisibility(View.VISIBLE);
                    initBarChart();
                    // Passing today's day minus one makes setBarData's range 1..count+1 end at
                    // today. Clearing highlights and invalidating redraws the chart without any
                    // bar selected from before.
                    setBarData(Time.getCurrentMonthDay()-1,month_sale);
                    bar_chart.highlightValues(null);
                    bar_chart.invalidate();
                }else {
                    llBarChart.setVisibility(View.GONE);
                }

                // For Distributors the category chart is hidden and each sale info entry may
                // reveal one assist tile.
                if ("Distributor".equals(userType)) {
                    llPieChart.setVisibility(View.GONE);
                    if (result.getSaleInfo()!=null&&result.getSaleInfo().size()>0){
                        for (int i = 0; i <result.getSaleInfo().size(); i++) {
                            // Each of the three door_type labels maps to one tile. A match shows
                            // the tile, stores its rule id for onClick, and shows its status badge
                            // unless status is 0. Unmatched types are ignored, and a later entry
                            // with the same type overwrites the stored id.
                            switch (result.getSaleInfo().get(i).getDoor_type()){
                        case "小诚系列":
                            assists_1_rl.setVisibility(View.VISIBLE);
                            assistRuleId_1 = result.getSaleInfo().get(i).getAssistRuleId();
                            if (result.getSaleInfo().get(i).getStatus()==0){
                                tv_statue_1.setVisibility(View.GONE);
                            }else {
                                tv_statue_1.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "庭院系列":
                            assists_2_rl.setVisibility(View.VISIBLE);
                            assistRuleId_2 = result.getSaleInfo().get(i).getAssistRuleId();
                            if (result.getSaleInfo().get(i).getStatus()==0){
                                tv_statue_2.setVisibility(View.GONE);
                            }else {
                                tv_statue_2.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "栅栏系列":
                            assists_3_rl.setVisibility(View.VISIBLE);
                            assistRuleId_3 = result.getSaleInfo().get(i).getAssistRuleId();
                            if (result.getSaleInfo().get(i).getStatus()==0){
                                tv_statue_3.setVisibility(View.GONE);
                            }else {
                                tv_statue_3.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            break;
                            }
                        }
                    }
                } else {
                    // For every other user type, all temp_sale_percent entries are drawn in mChart
                    // through initBarChartData, and an empty or missing list hides that area.
                    List<DistributorPage1Sale> temp_sale_percent = result.getTemp_sale_percent();
                    if (temp_sale_percent!=null&&temp_sale_percent.size()>0){
                        llPieChart.setVisibility(View.VISIBLE);

                        initBarChartData(temp_sale_percent.size(),temp_sale_percent);
                    }else {
                        llPieChart.setVisibility(View.GONE);
                    }
                }

            }
            // Runs for a null result too, so the wait dialog is hidden even when nothing was
            // drawn.
            hideWaitDialog();
        }
    };

    /**
     * 获取最新消息
     */
    Observer<List<Message>> Top3MessageObserver = new Observer<List<Message>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            if (!StringUtils.isEmpty(errBody)) {
                Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody,
                        Snackbar.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNext(List<Message> messages) {
            if (messages != null && messages.size() > 0 ) {
                List<Spanned> datas = new ArrayList<>();
                List<Spanned> datas2 = new ArrayList<>();
                for (int i = 0; i < messages.size(); i++) {
                    Message message = messages.get(i);
                    String content = message.getContent();
                    if ("ACTIVITY".equals(message.getType())) {
                        datas2.add(Html.fromHtml(content));
                    } else {
                        datas.add(Html.fromHtml(content));
                    }
                }
                // An empty entry is put at the head of both lists, so each factory gets at least
                // one item even when every message falls into the other list.
                datas.add(0,Html.fromHtml(""));
                datas2.add(0,Html.fromHtml(""));

                SimpleMF<Spanned> marqueeFactory = new SimpleMF<>(mActivity);
                marqueeFactory.setData(datas);
                marqueeView_top.setMarqueeFactory(marqueeFactory);
                // Flipping is started right after a new factory is set; onStart and onStop also
                // start and stop all three marquees.
                marqueeView_top.startFlipping();
                SimpleMF<Spanned> marqueeFactory2 = new SimpleMF<>(mActivity);
                marqueeFactory2.setData(datas2);
                marqueeView_top2.setMarqueeFactory(marqueeFactory2);
                marqueeView_top2.startFlipping();
            }
        }
    };
    /**
     * 销量排行榜弹窗
     */

    Observer<List<SaleRankBean>> salepankObserver = new Observer<List<SaleRankBean>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            if (!StringUtils.isEmpty(errBody)) {
                Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody,
                        Snackbar.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNext(List<SaleRankBean> messages) {
            if (messages != null && messages.size() > 0) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mActivity);
                View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_salerank,null);
                builder.setView(view);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclview);
                ImageView    iv_error = (ImageView) view.findViewById(R.id.iv_error);
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(new SaleRankDialogAdapter(mActivity,messages));

                // show() both builds and displays the dialog. The returned instance is kept final
                // so the close icon's listener can dismiss it.
                final android.support.v7.app.AlertDialog  dialog = builder.show();
                iv_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    };

    /**
     * When the server accepts the read update, the cached user is marked read and stored back in
     * AppContext, so later initData calls keep the unread marker hidden.
     */
    Observer<CommonResult> ReadStateObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            ErrorHandler.handle(e);
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result.isFlag()) {
                mUser.setReadState(true);
                AppContext.getInstance().setCurrentUser(mUser);
                tvStatue.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Fills the ranking labels from the yearly ranking data; the leading and trailing points are
     * formatted by DoubleUtil. A false status puts the 无数据 placeholder in all five labels.
     */
    Observer<AnnualSalesRankingData> rankDetailobserver = new Observer<AnnualSalesRankingData>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            if (!StringUtils.isEmpty(errBody)) {
                Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody,
                        Snackbar.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNext(AnnualSalesRankingData result) {
            hideWaitDialog();
            if (result.isStatus()){
                tvName.setText("" + result.getData().getSale_price_rank());
                tvRank.setText("" + result.getData().getSale_count_rank());
                tvJf.setText(result.getData().getTotal_point_rank());
                String string1 = DoubleUtil.doubleToString(result.getData().getLeading_point());
                tvLx.setText(string1);
                String string = DoubleUtil.doubleToString(result.getData().getBackward_point());
                tvLh.setText(string);
            }else {
                tvName.setText("无数据");
                tvRank.setText("无数据");
                tvJf.setText("无数据");
                tvLx.setText("无数据");
                tvLh.setText("无数据");
            }
        }
    };
    /**
     * The discount section is shown only when the status is true and the list is non-empty. An
     * error, an empty list or a false status hides it, and a false status also shows the server's
     * message.
     */
    Observer<DiscountPriceBean> getDiscountPriceObserver = new Observer<DiscountPriceBean>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            ErrorHandler.handle(e);
            discount_amount_linearLayout.setVisibility(View.GONE);
        }

        @Override
        public void onNext(DiscountPriceBean result) {
            hideWaitDialog();
            if (result.isStatus()) {
               if (result.getData().size()>0){
                   discount_amount_linearLayout.setVisibility(View.VISIBLE);
                   discountAmoutAdapter.setData(result.getData());
                   discountAmoutAdapter.notifyDataSetChanged();

               }else {
                   discount_amount_linearLayout.setVisibility(View.GONE);

               }
            } else {
                discount_amount_linearLayout.setVisibility(View.GONE);
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMessage(),
                        Snackbar.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * The section was already made visible by initData, so this observer only hides it on an
     * error, an empty list or a false status.
     */
    Observer<SeriesTaskBean> getSalePolicyObserver = new Observer<SeriesTaskBean>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            ErrorHandler.handle(e);
            series_task_linearLayout.setVisibility(View.GONE);
        }

        @Override
        public void onNext(SeriesTaskBean result) {
            hideWaitDialog();
            if (result.isStatus()) {
                if (result.getData().size()>0){

                    seriesTaskAdapter.setData(result.getData());
                    seriesTaskAdapter.notifyDataSetChanged();

                }else {
                    series_task_linearLayout.setVisibility(View.GONE);
                }
            } else {
                series_task_linearLayout.setVisibility(View.GONE);
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMessage(),
                        Snackbar.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Handles the sale-manager data. A non-zero tempData replaces the task label text and shows
     * that count with the 樘 suffix; zero leaves door_number hidden as initData set it.
     */
    Observer<SaleManagerPriceBean> getSaleManagerPriceObserver = new Observer<SaleManagerPriceBean>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            ErrorHandler.handle(e);
            discount_amount_linearLayout.setVisibility(View.GONE);
        }

        @Override
        public void onNext(SaleManagerPriceBean result) {
            hideWaitDialog();
            if (result.isStatus()) {
                // Example: tempData 120 shows "120樘" next to the label; 0 keeps the label text
                // initData set.
                if (result.getTempData()!=0L){
                    month_task.setText("当月任务：");
                    door_number.setVisibility(View.VISIBLE);
                    door_number.setText(result.getTempData() + "樘");
                }

                if (result.getData().size()>0){
                    seriesTaskAdapter2.setData(result.getData());
                    seriesTaskAdapter2.notifyDataSetChanged();

                }else {
                    series_task_linearLayout.setVisibility(View.GONE);
                }
            } else {
                series_task_linearLayout.setVisibility(View.GONE);
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMessage(),
                        Snackbar.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Handles the reply to an assist-tile tap. It adds up the discountCount strings of all
     * returned items, so "2" and "3" give 5, and shows the total in a custom dialog. An empty list
     * shows 0, and a non-numeric count throws NumberFormatException.
     */
    Observer<UpdateDiscountAmountBean> updateDiscountAmountObserver = new Observer<UpdateDiscountAmountBean>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            ErrorHandler.handle(e);

        }

        @Override
        public void onNext(UpdateDiscountAmountBean result) {
            hideWaitDialog();
            if (result.isStatus()) {
                int number = 0;
                if (result.getData().size()>0){

                    for (int i = 0; i < result.getData().size(); i++) {
                        number = number+Integer.valueOf(result.getData().get(i).getDiscountCount()).intValue();
                    }
                }

                View view = View.inflate(mActivity, R.layout.dialog_has_assists, null);
                RelativeLayout  rl  = (RelativeLayout) view.findViewById(R.id.rl);
                TextView        num = (TextView) view.findViewById(R.id.num);
                num.setText(number+"樘");
                // The dialog is shown before its window content is replaced, because AlertDialog
                // sets up its own layout when shown. The transparent background leaves only the
                // custom view visible, and tapping rl closes it.
                final AlertDialog dialog = new AlertDialog.Builder(mActivity,R.style.AlertDialogStyle).create();
                dialog.show();
                dialog.getWindow().setContentView(view);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMessage(),
                        Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Assist tiles send updateDiscountAmount with their stored rule id. Their listeners are only
     * set in initData's non-null-user branch, so mUser is set here. The notice row sends the read
     * update only while unread, then opens the notice page without waiting for the reply.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.assists_1_rl:
                RetrofitSingleton.getApiService(mActivity).updateDiscountAmount(mUser.getId(), assistRuleId_1)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(updateDiscountAmountObserver);
                break;
            case R.id.assists_2_rl:
                RetrofitSingleton.getApiService(mActivity).updateDiscountAmount(mUser.getId(), assistRuleId_2)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(updateDiscountAmountObserver);
                break;
            case R.id.assists_3_rl:
                RetrofitSingleton.getApiService(mActivity).updateDiscountAmount(mUser.getId(), assistRuleId_3)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(updateDiscountAmountObserver);
                break;
            case R.id.ll_notice:
                if (mUser != null) {
                    if (!mUser.isReadState()) {
                        RetrofitSingleton.getApiService(mActivity).updateReadState()
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ReadStateObserver);
                    }
                }
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.NOTICE, null, "系统通告");
                break;
            case R.id.ll_xl_rank:
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.XLRANKS, null, "销量总排行榜", "search");
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * The marquees flip only between onStart and onStop, so they do not keep animating while the
     * fragment is not visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        mMarqueeView.startFlipping();
        marqueeView_top.startFlipping();
        marqueeView_top2.startFlipping();
    }
    @Override
    public void onStop() {
        super.onStop();
        mMarqueeView.stopFlipping();
        marqueeView_top.stopFlipping();
        marqueeView_top2.stopFlipping();
    }

    /**
     * Pairs with the registration in initView. The receiver is unregistered from the same activity
     * and the field is cleared afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(mReceiver);
        mReceiver = null;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
