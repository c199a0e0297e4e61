/*
 * Lists the logged-in dealer's sales records and keeps them refreshable. initView wires the
 * pull-to-refresh header, the list with its single SalesDetailsAdapter and a retry tap on the
 * error layout, and both the pull and the tap call loadData. initData shows a wait dialog and does
 * the first load. loadData requests the records for the stored user id on an IO thread, and the
 * shared observer ends any refresh in progress and switches between the list and the empty-state
 * layout by whether rows came back. The request is cut off once the lifecycle reports DESTROY.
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.SalesDetailsAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.SalesBean;
import com.yh.sc_peddler.common.ActivityLifeCycleEvent;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sales record of a lower (township) dealer: its own sales per door series, pulled down to
 * refresh. The distributor's counterpart, SalesRecordFragment, lists its lower dealers instead.
 */
public class SalesRecordLowerFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    Unbinder unbinder;
    /**
     * Created once in initView and kept for every load; each non-empty result replaces its rows
     * through setDatas.
     */
    private SalesDetailsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.screensc_fragment_sales_record_lower;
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
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull only reloads; the header spinner stops when loadData or the observer
                // calls finishRefresh.
                loadData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mAdapter = new SalesDetailsAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // A tap on the error layout switches it to the loading state before reloading, so the user
        // sees the retry start.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The wait dialog is opened only for the first load; pulls and retries show the header or
        // the error layout's loading state instead, though hideWaitDialog still runs.
        showWaitDialog();
        loadData();
    }

    private void loadData() {
        String userId = AppContext.getInstance().getProperty("user.id");
        // Without a user id both the dialog and the refresh header are closed here, so neither
        // keeps spinning when no request is made.
        if (StringUtils.isEmpty(userId)) {
            hideWaitDialog();
            smartrefreshlayout.finishRefresh();
            showToast("请先登录");
            return;
        }
        RetrofitSingleton.getApiService(mActivity)
                .pptGroupSaleInfoByDistributor(Long.parseLong(userId))
                .subscribeOn(Schedulers.io())
                .takeUntil(this.<ActivityLifeCycleEvent>bindLifeCycle(lifecycleSubject, ActivityLifeCycleEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    Observer<List<SalesBean>> observer = new Observer<List<SalesBean>>() {
        @Override
        public void onCompleted() {
            // Only logs; all UI work happens in onNext and onError.
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
            // The view fields are null once onDestroyView has unbound them.
            if (smartrefreshlayout != null) {
                smartrefreshlayout.finishRefresh();
                // The error state replaces the layout only when it is already showing, such as
                // after an empty result or a retry tap; if the list is visible it keeps its old
                // rows and only the snackbar appears.
                if (errorLayout.getVisibility() == View.VISIBLE) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        }

        @Override
        public void onNext(List<SalesBean> result) {
            hideWaitDialog();
            // A result arriving after the views were unbound is ignored, after closing the dialog.
            if (smartrefreshlayout == null) {
                return;
            }
            smartrefreshlayout.finishRefresh();
            // A non-empty list shows the refresh layout and hands the rows to the adapter.
            if (result != null && result.size() > 0) {
                smartrefreshlayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                mAdapter.setDatas(result);
            } else {
                // no records: show the empty-state layout instead of the list
                smartrefreshlayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setErrorType(EmptyLayout.NODATA);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
