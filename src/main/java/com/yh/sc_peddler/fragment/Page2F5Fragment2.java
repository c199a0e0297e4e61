/*
 * Lists the results of the getSupplierApprovalPoorder request in a swipe-to-refresh list, with a
 * tappable empty-state view that reloads. initView sets up the adapter and refresh listener.
 * initData, onRefresh, requestData, onActivityResult and searchItem each issue that same request
 * to one shared observer. The observer uses isLodingMore to choose between appending and replacing
 * rows. mCurrentPage is reset to 1 on a fresh load, incremented before a next-page request, and
 * decremented when such a request fails.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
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
import com.yh.sc_peddler.adapter.Page1F5Adapter2;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.ToSendTheGoodsBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.EndlessRecyclerOnScrollListener;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Page2F5Fragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page size given to every footer state change on the list.
     */
    private static final int REQUEST_COUNT = 20;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    EmptyLayout emptyLayout;

    /**
     * Assigned in onCreateView and released in onDestroyView, which relies on onCreateView having
     * run first.
     */
    Unbinder unbinder;

    private Page1F5Adapter2 mAdapter;

    /**
     * On reaching the end of the list, requests the next page unless the footer already reads
     * Loading. This keeps at most one next-page request from this listener running at a time.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerview);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            // loading more
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };
    /**
     * Page counter: 1 after a fresh load, 2 after one next-page request, 3 after two, and so on.
     */
    private int mCurrentPage;
    /**
     * Set only while a next-page request is pending. The observer reads it to decide between
     * append and replace, and resets it after appending data or after an error.
     */
    private boolean isLodingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2_f5;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates the view. Binding then fills the @BindView fields and keeps the
        // Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // mAdapter must be created before onRefresh or the observer runs, as both use it without
        // checking for null.
        mAdapter = new Page1F5Adapter2(mActivity, this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.setAdapter(mAdapter);

        // Tapping the empty-state view triggers a full reload through onRefresh.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // A fresh load starts at page 1. isLodingMore is not reset here, so the answer replaces
        // the rows unless a next-page request is still pending.
        mCurrentPage = 1;
        showWaitDialog();
        // The request runs on the IO scheduler, and results come back on the main thread, where
        // the observer updates views.
        RetrofitSingleton.getApiService(getActivity())
                .getSupplierApprovalPoorder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned activity result, regardless of its codes, reloads the list from page 1.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Visible rows are cleared right away so stale entries disappear during the reload. With a
        // null result, only the counter and flag change.
        mCurrentPage = 1;
        if (mAdapter.result != null) {
            mAdapter.result.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Reset so the answer replaces the rows, even when a next-page request was still
        // outstanding.
        isLodingMore = false;
        showWaitDialog();
        RetrofitSingleton.getApiService(getActivity())
                .getSupplierApprovalPoorder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void requestData() {
        // The page is incremented before the request and decremented in onError. For example, page
        // 1 becomes 2, and a failure brings it back to 1.
        mCurrentPage++;
        showWaitDialog();
        isLodingMore = true;
        showWaitDialog();
        RetrofitSingleton.getApiService(getActivity())
                .getSupplierApprovalPoorder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * One observer serves every request from this fragment, so a late reply to an earlier request
     * is treated like a current one.
     */
    Observer<CommonResult2> observer = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String error = ErrorHandler.handle(e);
            // Bound views may already be null after onDestroyView when a response arrives late,
            // which is why they are checked.
            if (mRecyclerview != null) {
                Snackbar.make(mRecyclerview, error, Snackbar.LENGTH_SHORT).show();
            }
            hideWaitDialog();
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // A failed next page is asked again at the next scroll to the end.
            if (isLodingMore) {
                // Reverts the increment from requestData and resets the footer to Normal, so the
                // listener's Loading check lets the next scroll to the end retry.
                isLodingMore = false;
                mCurrentPage--;
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, REQUEST_COUNT, LoadingFooter.State.Normal, null);
            }
        }

        @Override
        public void onNext(CommonResult2 commonResult2) {
            hideWaitDialog();
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // getData is serialized back to JSON and read as a list of ToSendTheGoodsBean, giving
            // typed beans from its generic form.
            Gson gson = new Gson();
            String json = gson.toJson(commonResult2.getData());
            List<ToSendTheGoodsBean> arr = gson.fromJson(json, new TypeToken<List<ToSendTheGoodsBean>>() {
            }.getType());

            if (arr != null && arr.size() > 0) {
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.GONE);
                }
                // On a next page, the rows are appended; mAdapter.result is assumed non-null here
                // because it is not checked.
                if (isLodingMore) {
                    mAdapter.result.addAll(arr);
                    mAdapter.notifyDataSetChanged();
                    isLodingMore = false;
                } else {
                    // On a fresh load, previous rows are cleared before setData puts in the new
                    // list.
                    if (mAdapter.result != null) {
                        mAdapter.result.clear();
                    }
                    mAdapter.setData(arr);
                }

            } else {
                // A null or empty answer sets the footer to TheEnd. The empty view appears only if
                // no rows are left, so an empty next page keeps the existing rows on screen.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                if (mAdapter.result == null || mAdapter.result.size() == 0) {
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(3);
                    }
                }
            }
        }
    };

    /**
     * The position argument is not used; each call simply reloads the list from page 1.
     */
    public void searchItem(int positon) {
        onRefresh();
    }
}
