/*
 * Shows the line items of one order in a pull-to-refresh list. initView reads the order id and a
 * state code from the fragment arguments. initData and each pull gesture call requestData, which
 * picks one of two API endpoints by state and sends the result list to the matching observer. Both
 * observers share the isLoadMore flag, the adapter and the bound views with the rest of the class.
 * Each one closes the wait dialog, ends the gesture that isLoadMore points to, and then either
 * hands the list to the adapter or swaps the list for the error layout.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.OrderDetailsAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.OrderDetailsListBean;
import com.yh.sc_peddler.utils.PLog;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailsFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    
    private OrderDetailsAdapter mAdapter;

    /**
     * Status code from the "state" argument; requestData sends a request only for "1", "3" or "4".
     */
    private String state;
    /**
     * Defaults to 0 when the argument is missing.
     */
    private long order_id;
    int mCurrentPage = 1;
    /**
     * Decides whether a response ends the footer (load more) or the header (refresh), and whether
     * an empty result shows the error layout.
     */
    private boolean isLoadMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.order_details_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by the base class, so the @BindView lookups search that
        // inflated tree.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // With no arguments bundle, state stays null and order_id stays 0.
        if (getArguments() != null) {
            state = getArguments().getString("state");
            order_id = getArguments().getLong("order_id", 0);
        }
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer animation is ended before the request starts, so it does not stay
                // open while the network call runs.
                refreshLayout.finishLoadMore();
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartrefreshlayout.closeHeaderOrFooter();
                // Resetting to page 1 and clearing isLoadMore makes the observer treat the
                // response as a first load: it ends the header and, on an empty list, shows the
                // error layout.
                mCurrentPage = 1;
                isLoadMore = false;
                requestData();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        // Single adapter instance; both observers replace its contents through setDatas.
        mAdapter = new OrderDetailsAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    /**
     * Shows the wait dialog, then reads the logged-in user id from app properties; Long.parseLong
     * throws if that property is null or not numeric. Both calls run on the io scheduler and
     * deliver on the main thread, so the observers can touch views directly.
     */
    public void requestData() {
        showWaitDialog();
        String userId = AppContext.getInstance().getProperty("user.id");
        // "1" selects the on-way detail endpoint; "3" and "4" share the to-town endpoint.
        if ("1".equals(state)) {
            RetrofitSingleton.getApiService(mActivity).getCarOnWayListDetail(Long.parseLong(userId), order_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(carOnWayListDetailObserver);
        } else if ("3".equals(state) || "4".equals(state)) {
            RetrofitSingleton.getApiService(mActivity).getCarToTownDetail(Long.parseLong(userId), order_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(carToTownDetailObserver);
        }
    }

    /**
     * Receives the on-way endpoint's results; carToTownDetailObserver below repeats the same
     * handling.
     */
    Observer<List<OrderDetailsListBean>> carOnWayListDetailObserver = new Observer<List<OrderDetailsListBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(),
                    "错误:" + errBody, Snackbar.LENGTH_SHORT)
                    .show();
            // The response can arrive after onDestroyView has unbound the views, so the layout is
            // checked before use.
            if (smartrefreshlayout != null) {
                if (isLoadMore) {
                    smartrefreshlayout.finishLoadMore();
                } else {
                    smartrefreshlayout.finishRefresh();
                }
            }
        }

        @Override
        public void onNext(List<OrderDetailsListBean> result) {
            hideWaitDialog();
            if (smartrefreshlayout == null) {
                return;
            }
            // For load more, an empty result leaves the current list untouched; for a refresh, a
            // null or empty list hides the refresh layout and shows errorLayout with type 5
            // instead.
            if (isLoadMore) {
                smartrefreshlayout.finishLoadMore();
                if (result != null && result.size() > 0) {
                    mAdapter.setDatas(result);
                }

            } else {
                smartrefreshlayout.finishRefresh();
                if (result != null && result.size() > 0) {
                    mAdapter.setDatas(result);
                } else {
                    smartrefreshlayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorLayout.setErrorType(5);
                }
            }
        }
    };

    /**
     * Same handling as carOnWayListDetailObserver, subscribed to the to-town endpoint.
     */
    Observer<List<OrderDetailsListBean>> carToTownDetailObserver = new Observer<List<OrderDetailsListBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(),
                    "错误:" + errBody, Snackbar.LENGTH_SHORT)
                    .show();
            if (smartrefreshlayout != null) {
                if (isLoadMore) {
                    smartrefreshlayout.finishLoadMore();
                } else {
                    smartrefreshlayout.finishRefresh();
                }
            }
        }

        @Override
        public void onNext(List<OrderDetailsListBean> result) {
            hideWaitDialog();
            if (smartrefreshlayout == null) {
                return;
            }
            if (isLoadMore) {
                smartrefreshlayout.finishLoadMore();
                if (result != null && result.size() > 0) {
                    mAdapter.setDatas(result);
                }

            } else {
                smartrefreshlayout.finishRefresh();
                if (result != null && result.size() > 0) {
                    mAdapter.setDatas(result);
                } else {
                    smartrefreshlayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorLayout.setErrorType(5);
                }
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; a request still in flight then meets the null checks in
        // the observers.
        unbinder.unbind();
    }
}
