/*
 * Shows the rows of one order, whose id arrives as the "wbdId" argument, fetched from the API into
 * a plain list. initView reads the argument and wires the refresh layout and adapter. initData
 * requests the rows, and getDoorListForInstallObserver either fills the adapter or shows the empty
 * layout. Pull-to-refresh and tapping the error layout both reset to page one and call initData
 * again.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.DoorDetailAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.DoorChooseBean;
import com.yh.sc_peddler.utils.PLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 门型明细
 */
public class DoorDetailFragment extends BaseFragment {
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    /**
     * Stays null when no arguments were passed, and initData then fails in Long.parseLong with
     * NumberFormatException.
     */
    private String wbdId;
    private DoorDetailAdapter mAdapter;
    protected int mCurrentPage = 1;
    /**
     * Chooses between appending and replacing in the observer; every reload path here sets it to
     * false.
     */
    private boolean isLoadMore = false;
    Unbinder unbinder;
    private ArrayList<DoorChooseBean> doorList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_door_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super.onCreateView so the fields come from the root inflated from
        // getLayoutId; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // initData parses wbdId, so the argument has to be read here before any fetch.
        Bundle bundle = getArguments();
        if (bundle != null) {
            wbdId = bundle.getString("wbdId");
        }
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only ends the footer animation; no request is made.
                smartrefreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the header or footer and returns to page one in replace mode before
                // fetching again.
                smartrefreshlayout.closeHeaderOrFooter();
                mCurrentPage = 1;
                isLoadMore = false;
                initData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity,
                DividerItemDecoration.VERTICAL));
        mAdapter = new DoorDetailAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // The request runs on the IO scheduler and delivers to the observer on the main thread, so
        // views can be updated directly.
        RetrofitSingleton.getApiService(mActivity).getDoorListForInstall(Long.parseLong(wbdId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(getDoorListForInstallObserver);
    }

    Observer<List<DoorChooseBean>> getDoorListForInstallObserver = new Observer<List<DoorChooseBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            // Only onError and onNext hide the wait dialog, since Rx delivers onError alone when
            // the call fails.
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
            // Null once the view is unbound, so a late failure only shows the snackbar.
            if (smartrefreshlayout != null) {
                if (isLoadMore) {
                    smartrefreshlayout.finishLoadMore();
                } else {
                    smartrefreshlayout.finishRefresh();
                }
            }
        }

        @Override
        public void onNext(List<DoorChooseBean> result) {
            hideWaitDialog();
            // A response arriving after onDestroyView stops here, before the adapter is touched.
            if (smartrefreshlayout == null) {
                return;
            }
            if (isLoadMore) {
                smartrefreshlayout.finishLoadMore();
                // A null or empty page in append mode keeps the existing rows.
                if (result != null && result.size() > 0) {
                    mAdapter.addDatas(result);
                }
            } else {
                smartrefreshlayout.finishRefresh();
                if (result != null && result.size() > 0) {
                    // For example, two returned rows replace the adapter's contents, then the list
                    // is shown and the empty layout hidden.
                    mAdapter.setDatas(result);
                    smartrefreshlayout.setVisibility(View.VISIBLE);
                    mErrorLayout.setVisibility(View.GONE);
                } else {
                    // With the refresh layout gone, pulling to refresh is not possible, so tapping
                    // the visible error layout is the way to retry.
                    smartrefreshlayout.setVisibility(View.GONE);
                    mErrorLayout.setVisibility(View.VISIBLE);
                    mErrorLayout.setErrorType(5);
                }
            }
        }
    };

    @Override
    @OnClick(R.id.error_layout)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.error_layout:
                // Sets error type 2 on the error layout, then fetches page one again with the same
                // wbdId.
                mCurrentPage = 1;
                mState = 1;
                mErrorLayout.setErrorType(2);
                initData();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the observers' null checks rely on.
        unbinder.unbind();
    }
}
