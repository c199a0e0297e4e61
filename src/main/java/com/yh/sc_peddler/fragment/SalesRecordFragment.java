/*
 * Lists the logged-in user's lower-level distributors from getLowerDistributorList in a
 * SmartRefreshLayout. The first load in initData and each pull-to-refresh both read the user id
 * from the AppContext property "user.id", parse it to a long, fetch on an IO thread and deliver to
 * one shared observer on the main thread. The isLoadMore flag tells that observer which indicator
 * to finish and whether to append or replace rows. The load-more gesture ends at once without
 * fetching. An empty first page hides the list behind the error layout. Views are bound in
 * onCreateView and unbound in onDestroyView, so the observer checks for a cleared layout.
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
import com.yh.sc_peddler.adapter.SalesRecordAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.SalesRecordResult;
import com.yh.sc_peddler.utils.PLog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SalesRecordFragment extends BaseFragment {
    /**
     * Reset to 1 on refresh; the request itself carries only the user id.
     */
    int mCurrentPage = 1;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    Unbinder unbinder;
    private SalesRecordAdapter mAdapter;
    /**
     * Read by the observer to choose finishLoadMore with append, or finishRefresh with replace.
     */
    private boolean  isLoadMore = false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sales_record;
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
        // Classic-style footer and header for the pull gestures.
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more stops its indicator immediately and requests nothing.
                smartrefreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes straight away and the wait dialog shows progress in its place.
                // Page and mode are reset so the result replaces the list.
                smartrefreshlayout.closeHeaderOrFooter();
                showWaitDialog();
                mCurrentPage = 1;
                isLoadMore =false;
                // The stored id is text, e.g. "1024" becomes 1024L. A missing property or
                // non-numeric value throws before the request.
                String userId = AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity)
                        .getLowerDistributorList(Long.parseLong(userId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mAdapter = new SalesRecordAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        String userId = AppContext.getInstance().getProperty("user.id");
        RetrofitSingleton.getApiService(mActivity)
                .getLowerDistributorList(Long.parseLong(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Shared by the initial load and every refresh, so its behaviour depends only on isLoadMore at
     * the time the result arrives.
     */
    Observer<SalesRecordResult> observer = new Observer<SalesRecordResult>() {
        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            // The error text is shown with a prefix. Unlike onNext, this callback does not return
            // early on a cleared view, and it finishes only the indicator matching the current
            // mode.
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
            if (smartrefreshlayout != null) {
                if (isLoadMore) {
                    smartrefreshlayout.finishLoadMore();
                } else {
                    smartrefreshlayout.finishRefresh();
                }
            }
        }

        @Override
        public void onCompleted() {
            // Completion only logs; the dialog is already closed in onNext or onError.
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onNext(SalesRecordResult result) {
            // The dialog closes before the null check, so it goes away even if the view was
            // destroyed while waiting.
            hideWaitDialog();
            // A result arriving after the view is destroyed finds the bound fields cleared.
            if (smartrefreshlayout == null) {
                return;
            }
            if (isLoadMore) {
                smartrefreshlayout.finishLoadMore();
                // Appends only a non-empty page, so a null or empty page leaves the current rows
                // as they are.
                if (result.getData() != null && result.getData().size() > 0) {
                    mAdapter.addDatas(result.getData());
                }
            } else {
                smartrefreshlayout.finishRefresh();
                if (result.getData() != null && result.getData().size() > 0) {
                    // A non-empty result replaces all rows shown so far.
                    mAdapter.setDatas(result.getData());
                }else{
                    // no records: swap the list for the empty-state layout
                    smartrefreshlayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    // 5 is the empty-state type this layout is given when there are no records.
                    errorLayout.setErrorType(5);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown. It nulls the bound views, which the observer's null checks
        // rely on.
        unbinder.unbind();
    }
}
