/*
 * Lists the entries of one waybill, fetched from the server 20 per page, with totals and driver
 * details taken from the first entry returned. initData reads waybillId from the arguments and
 * calls onRefresh, which clears the list and asks for page 1. Scrolling to the end calls
 * requestData for the next page. Both paths fill the shared request bean and report to the single
 * observer. The observer uses isLodingMore to decide between appending a page and replacing the
 * list. An empty reply marks the list's end, and shows the tappable error layout when nothing is
 * listed; tapping it refreshes.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.adapter.TransportOrderManagementDetailsAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.DoorByWaybillIdBean;
import com.yh.sc_peddler.bean.DoorByWaybillIdRequestBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.EndlessRecyclerOnScrollListener;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransportOrderManagementDetailsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.invoice_no)
    TextView invoice_no;
    @BindView(R.id.total_amount)
    TextView total_amount;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.driver_name)
    TextView driver_name;
    @BindView(R.id.driver_phone)
    TextView driver_phone;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.error_layout)
    EmptyLayout error_layout;
    private TransportOrderManagementDetailsAdapter mAdapter;
    Unbinder unbinder;

    /**
     * Page to request: reset to 1 by onRefresh, raised by requestData and lowered again by onError
     * when a next-page request fails.
     */
    int mCurrentPage = 1;
    private long waybillId;
    /**
     * True only while a next-page request is outstanding; onNext appends when it is set and
     * replaces the list when it is not.
     */
    private boolean isLodingMore;
    /**
     * One bean serves both request paths; each call rewrites the waybill id, page number and page
     * size before sending.
     */
    private DoorByWaybillIdRequestBean bean = new DoorByWaybillIdRequestBean();
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // A footer already in Loading means a page request is in flight, so the scroll is
            // ignored rather than asking for the same page twice and raising mCurrentPage twice.
            // The 20 given to the footer matches the page size sent with each request.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerview);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@LoadMore", "the state is Loading, just wait..");
            } else {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, 20, LoadingFooter.State.Loading, null);
                requestData();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_order_management_details;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here, before initView uses the fields, and the returned Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setHasOptionsMenu(false);
        ((SimpleBackActivity) mActivity).tab_right2.setVisibility(View.GONE);
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mAdapter = new TransportOrderManagementDetailsAdapter(mActivity);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.addOnScrollListener(mOnScrollListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong returns 0 for a missing key, and without arguments waybillId stays 0; either
            // way the request is still sent with that id.
            waybillId = bundle.getLong("waybillId");
            invoice_no.setText("发货单号：" + waybillId);
        }
        onRefresh();
    }

    @Override
    @OnClick({R.id.error_layout})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.error_layout:
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The adapter's list is null until the first setData, so it is only cleared when present;
        // clearing it in place empties the rows before the new page 1 arrives.
        if (mAdapter.result != null) {
            mAdapter.result.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Resetting the page and the flag makes the coming reply replace the list instead of being
        // appended.
        mCurrentPage = 1;
        isLodingMore = false;
        showWaitDialog();
        bean.setWaybillId(waybillId);
        bean.setPageNum(mCurrentPage);
        bean.setPageSize(20);
        // The call runs on the io scheduler and the observer is called back on the main thread,
        // where it may touch views.
        RetrofitSingleton.getApiService(getActivity())
                .getDoorByWaybillId(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Advances the page before sending, e.g. page 1 then 2; onError rolls the page counter back if
     * the request fails.
     */
    private void requestData() {
        mCurrentPage++;
        isLodingMore = true;
        showWaitDialog();
        bean.setWaybillId(waybillId);
        bean.setPageNum(mCurrentPage);
        bean.setPageSize(20);
        RetrofitSingleton.getApiService(getActivity())
                .getDoorByWaybillId(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Shared by onRefresh and requestData; onCompleted only hides the dialog, so all list and
     * header changes happen in onNext and onError.
     */
    Observer<CommonResult2> observer = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            // ErrorHandler turns the throwable into the message shown in the toast.
            String s = ErrorHandler.handle(e);
            showToast(s);
            hideWaitDialog();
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
        public void onNext(CommonResult2 dataCommonResult2) {
            hideWaitDialog();
            if (error_layout == null) {
                return;
            }
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            Gson gson = new Gson();
            // Whatever getData holds is written to JSON and read back as a typed list. A null data
            // value gives null here, which falls into the empty-reply branch.
            String jsonContacts = gson.toJson(dataCommonResult2 != null ? dataCommonResult2.getData() : null);
            List<DoorByWaybillIdBean> result = gson.fromJson(jsonContacts, new TypeToken<List<DoorByWaybillIdBean>>() {
            }.getType());
            if (dataCommonResult2 != null && result != null && result.size() > 0) {
                error_layout.setVisibility(View.GONE);
                // Totals and driver are taken from the first entry of every reply, so each later
                // page rewrites them with its own first entry.
                total_amount.setText("门款：" + result.get(0).getTotalAmount());
                freight.setText("运费：" + result.get(0).getTrTotal());
                if (result.get(0).getDriver() != null) {
                    driver_name.setText("司机姓名：" + result.get(0).getDriver().getName());
                    driver_phone.setText("司机电话：" + result.get(0).getDriver().getTel());
                }
                // Example: page 1 returns 20 rows and setData replaces the list; page 2 returns 20
                // more and they are added, giving 40 rows.
                if (isLodingMore) {
                    mAdapter.result.addAll(result);
                    mAdapter.notifyDataSetChanged();
                    isLodingMore = false;
                } else {
                    mAdapter.setData(result);
                }
            } else {
                // A null or empty page means there is nothing more to load, so the footer is
                // switched to its end state.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, 20,
                        LoadingFooter.State.TheEnd, null);
                // The error layout appears only when no rows are listed at all; an empty page 3
                // after 40 rows leaves those rows on screen.
                if (mAdapter.result == null || mAdapter.result.size() == 0) {
                    error_layout.setVisibility(View.VISIBLE);
                    error_layout.setErrorType(3);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings; views are null after this, so onNext ignores a late
        // response.
        unbinder.unbind();
    }
}
