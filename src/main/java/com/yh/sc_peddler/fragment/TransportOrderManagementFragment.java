/*
 * Shows a paged list of waybills for the logged-in user, with pull-to-refresh, load-more on scroll
 * and a side drawer that filters by start and end date. The list is loaded twenty at a time. A
 * refresh resets to page one, and the scroll listener asks for the next page. Both requests fill
 * the same request bean and report to one shared observer. The isLodingMore flag tells that
 * observer whether to replace the list or append to it. The date pickers only fill the drawer's
 * text fields, and the OK button copies them into the bean before refreshing.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.adapter.TransportOrderManagementAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.WaybillBean;
import com.yh.sc_peddler.bean.WaybillRequestBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.EndlessRecyclerOnScrollListener;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description ：运输单管理
 */
public class TransportOrderManagementFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.error_layout)
    EmptyLayout error_layout;
    /**
     * 加载更多
     */
    int mCurrentPage = 1;
    /**
     * Request parameters reused by every call. Date filters set here stay in place across
     * refreshes and later pages until the reset button clears them.
     */
    private WaybillRequestBean bean = new WaybillRequestBean();

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.ll_start_date)
    LinearLayout ll_start_date;
    @BindView(R.id.ll_end_date)
    LinearLayout ll_end_date;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.end_date)
    TextView end_date;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_cz)
    TextView tv_cz;

    private TransportOrderManagementAdapter mAdapter;

    private Subscription mSubscription;

    /**
     * Triggered when the list is scrolled to its end, and drives paging.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // While the footer already shows Loading, a request is in flight. Returning here keeps
            // repeated end-of-list scrolls from asking for the same page twice.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerview);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, 20, LoadingFooter.State.Loading, null);
            requestData();
        }
    };
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_order_management;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setHasOptionsMenu(false);
        //通过setVisibility(int visibility)方法可以设置控件的可见性，
        // 其中0代表VISIBLE，可见；  8代表GONE，隐藏；4代表INVISIBLE，不可见。
        ((SimpleBackActivity) mActivity).tab_right2.setVisibility(View.VISIBLE);
        // The stored user id must parse as a long. A missing or non-numeric value makes
        // Long.parseLong throw, and the view is not set up.
        String useid = AppContext.getInstance().getProperty("user.id");
        userId = Long.parseLong(useid);
        mAdapter = new TransportOrderManagementAdapter(mActivity);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.addOnScrollListener(mOnScrollListener);
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TransportOrderManagementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The tapped row's waybill id is what the details page receives, so adapter
                // positions must match the order of result.
                bundle.putLong("waybillId", mAdapter.result.get(position).getId());
                UIHelper.showSimpleBack2(mActivity, SimpleBackPage.TransportOrderManagementDetailsFragment
                        , bundle, "运输单管理","search","toolbar_change");
            }
        });

    }

    @Override
    public void initData() {
        super.initData();

        getArguments();

        // The first page is loaded as soon as the data setup runs.
        onRefresh();
    }

    /**
     * True while a load-more request is pending. The observer uses it to decide between appending
     * to the list and replacing it.
     */
    boolean isLodingMore;

    private long userId;

    @Override
    public void onRefresh() {
        // The visible list is emptied before page one is requested, so an empty or failed reply
        // leaves no stale rows.
        if (mAdapter.result != null) {
            mAdapter.result.clear();
            mAdapter.notifyDataSetChanged();
        }
        mCurrentPage = 1;
        isLodingMore = false;
        showWaitDialog();
        bean.setDistributorId(userId);
        bean.setPageNum(mCurrentPage);
        bean.setPageSize(20);
        mSubscription = RetrofitSingleton.getApiService(getActivity()).getWaybill(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void requestData() {
        // The page is advanced before the request. For example, with page 1 shown this asks for
        // page 2, and the observer undoes the step on failure.
        mCurrentPage = mCurrentPage + 1;
        showWaitDialog();
        isLodingMore = true;
        bean.setDistributorId(userId);
        bean.setPageNum(mCurrentPage);
        bean.setPageSize(20);
        mSubscription = RetrofitSingleton.getApiService(getActivity()).getWaybill(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Receives the replies of both refresh and load-more requests on the main thread.
     */
    Observer<CommonResult2> observer = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            showToast(errBody);
            hideWaitDialog();
            // Stops the pull-to-refresh spinner if this request came from a swipe.
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // A failed next page is asked again at the next scroll to the end.
            if (isLodingMore) {
                isLodingMore = false;
                mCurrentPage--;
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, 20, LoadingFooter.State.Normal, null);
            }
        }

        @Override
        public void onNext(CommonResult2 result) {
            hideWaitDialog();
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            Gson gson = new Gson();
            // The data is written back to JSON and parsed again, so whatever form getData returns
            // is rebuilt as a typed WaybillBean list. A null result becomes the JSON text null and
            // parses back to a null list.
            String json = gson.toJson(result == null ? null : result.getData());
            List<WaybillBean> dataList = gson.fromJson(json, new TypeToken<List<WaybillBean>>() {
            }.getType());
            if (result != null && dataList != null && dataList.size() > 0) {
                error_layout.setVisibility(View.GONE);
                // A load-more reply is appended to the rows already shown. A refresh reply
                // replaces them.
                if (isLodingMore) {
                    mAdapter.result.addAll(dataList);
                    mAdapter.notifyDataSetChanged();
                    isLodingMore = false;
                } else {
                    mAdapter.setData(dataList);

                }

            } else {
                // An empty or missing page marks the footer as the end of the list. The empty view
                // appears only when nothing at all is shown.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, 20, LoadingFooter.State.TheEnd, null);
                if (mAdapter.result == null || mAdapter.result.size() == 0) {
                    error_layout.setVisibility(View.VISIBLE);
                    error_layout.setErrorType(3);
                }
            }
        }
    };

    @OnClick({R.id.error_layout, R.id.ll_end_date, R.id.ll_start_date, R.id.tv_cz, R.id.tv_ok})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.error_layout:
                onRefresh();
                break;
            case R.id.ll_end_date:

                // Opening either picker records which field the shared listener should fill.
                IsstartDate = false;
                new SlideDateTimePicker.Builder(getFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .showOnlyDate();
                break;
            case R.id.ll_start_date:

                IsstartDate = true;
                new SlideDateTimePicker.Builder(getFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .showOnlyDate();
                break;
            // Reset clears both the visible dates and the bean's filters. It does not reload the
            // list.
            case R.id.tv_cz:
                start_date.setText("");
                end_date.setText("");
                bean.setStartTime(null);
                bean.setEndTime(null);
                break;

            case R.id.tv_ok:

                // An empty field leaves the bean's earlier value in place. Only the reset button
                // removes a filter.
                if (start_date.length() != 0) {
                    bean.setStartTime(start_date.getText().toString().trim());
                }

                if (end_date.length() != 0) {
                    bean.setEndTime(end_date.getText().toString().trim());
                }
                // The filter drawer sits at the end edge and is closed before the filtered list is
                // reloaded.
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    drawer_layout.closeDrawers();
                }
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Which date field the picker listener writes into. It is set just before each picker is
     * shown.
     */
    private boolean IsstartDate;
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            // The picked date is shown as text only. It reaches the request when OK is pressed.
            String dateString = StringUtils.getOnlyDateString(date);
            if (IsstartDate) {
                start_date.setText(dateString);
            } else {
                end_date.setText(dateString);
            }
        }

        @Override
        public void onDateTimeCancel() {

        }

    };

    @Override
    public void onDestroyView() {
        // The request is cancelled before the views are unbound, so a late reply cannot reach the
        // released views.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
        unbinder.unbind();
    }
}
