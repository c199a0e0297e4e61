/*
 * Shows a pull-to-refresh list of entries loaded from getInwarehousePoorderEntry, with an
 * empty-state view and a loading footer. initView creates the adapter and sends swipe and
 * empty-view taps to onRefresh. initData, onRefresh and requestData all subscribe one shared
 * observer on the main thread. The shared flag isLodingMore tells that observer whether to append
 * the response or replace the list, and mCurrentPage tracks the page number across requests and
 * failures.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.Page1F5Adapter4;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.HasPutInStorageBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.EndlessRecyclerOnScrollListener;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已入库
 */

public class Page2F5Fragment4 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Count handed to the footer helper on each footer state change.
     */
    private static final int REQUEST_COUNT = 20;

    /**
     * Bound in onCreateView and unbound in onDestroyView, after which the bound view fields are
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.empty)
    EmptyLayout emptyLayout;

    /**
     * Page number: reset to 1 by initData and onRefresh, raised by requestData, and lowered again
     * if that request fails.
     */
    private int mCurrentPage;
    /**
     * While true, onNext appends the page. requestData sets it; onRefresh, onError and a non-empty
     * appended page clear it.
     */
    private boolean isLodingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2_f5;
    }

    private Page1F5Adapter4 mAdapter;
    /**
     * Skips the call while the footer shows Loading, so only one next-page request runs at a time;
     * otherwise it sets the footer to Loading, then fetches.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 设置正在加载中
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerview);
            if(state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the root view built by the base class.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The observer and onRefresh use mAdapter, so neither may run before this line.
        mAdapter = new Page1F5Adapter4(mActivity);
        mRefreshLayout.setOnRefreshListener(this);

        mRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.setAdapter(mAdapter);

        // A tap on the empty view reloads from page 1.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    /**
     * Initial load from page 1; the adapter is not cleared here, unlike in onRefresh.
     */
    @Override
    public void initData() {
        super.initData();
        mCurrentPage = 1;

        showWaitDialog();
        RetrofitSingleton.getApiService(getActivity())
                .getInwarehousePoorderEntry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;

        // Clearing first keeps old rows from showing during the reload; resetting isLodingMore
        // makes the response replace the list.
        if(mAdapter.result!=null){
            mAdapter.result.clear();
            mAdapter.notifyDataSetChanged();
        }
        isLodingMore = false;
        showWaitDialog();
        RetrofitSingleton.getApiService(getActivity())
                .getInwarehousePoorderEntry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void requestData() {
        // Marks the request as an append before subscribing; e.g. page 1 becomes 2.
        mCurrentPage++;
        showWaitDialog();
        isLodingMore = true;
        showWaitDialog();
        RetrofitSingleton.getApiService(getActivity())
                .getInwarehousePoorderEntry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Ignores the position and reloads from page 1; Page2Fragment5 calls this on tab selection.
     */
    public void searchItem(int position) {
        onRefresh();
    }

    Observer<CommonResult2> observer = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String errBody = ErrorHandler.handle(e);
            // The view may be unbound by the time the response arrives, so the views are
            // null-checked.
            if (mRecyclerview != null) {
                Snackbar.make(mRecyclerview, errBody, Snackbar.LENGTH_SHORT).show();
            }
            hideWaitDialog();
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // A failed next page is asked again at the next scroll to the end.
            if (isLodingMore) {
                isLodingMore = false;
                // E.g. a failed page 3 resets the counter to 2 and the footer to Normal.
                mCurrentPage--;
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, REQUEST_COUNT, LoadingFooter.State.Normal, null);
            }
        }

        @Override
        public void onNext(CommonResult2 result) {
            hideWaitDialog();
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // Round-trips the payload through JSON so that Gson yields a List of
            // HasPutInStorageBean.
            Gson gson = new Gson();
            String json = gson.toJson(result.getData());
            List<HasPutInStorageBean> data = gson.fromJson(json, new TypeToken<List<HasPutInStorageBean>>() {
            }.getType());
            if (data != null && data.size() > 0) {
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.GONE);
                }

                // Appending keeps the existing rows, e.g. 20 plus 4 gives 24; otherwise the list
                // is cleared and set to the new page only.
                if (isLodingMore) {
                    mAdapter.result.addAll(data);
                    mAdapter.notifyDataSetChanged();
                    isLodingMore = false;
                } else {
                    if (mAdapter.result != null) {
                        mAdapter.result.clear();
                    }
                    mAdapter.setData(data);
                }
            } else {
                // An empty page sets the footer to TheEnd; the empty view (type 3) is shown only
                // when the adapter has no rows.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                if ((mAdapter.result == null || mAdapter.result.size() == 0)) {
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(3);
                    }
                }

            }
        }
    };
}
