/*
 * Shows the list from the getApprovalPoorder request in a swipe-to-refresh list, with an
 * empty-state view that reloads when tapped. initView wires the adapter and refresh listener.
 * initData, onRefresh, requestData, onActivityResult and searchItem all send the same request to
 * one shared observer. That observer appends or replaces rows depending on isLodingMore.
 * mCurrentPage counts pages: it is set to 1 for a fresh load, raised before a next-page request,
 * and lowered again if that request fails.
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
import com.yh.sc_peddler.adapter.Page1F5Adapter1;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.ToBeConfirmedBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.EndlessRecyclerOnScrollListener;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Page2F5Fragment1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page size handed to each footer state change on the list.
     */
    private static final int REQUEST_COUNT = 20;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    EmptyLayout emptyLayout;

    /**
     * Set in onCreateView and used in onDestroyView, so onDestroyView relies on onCreateView
     * having run.
     */
    Unbinder unbinder;

    private Page1F5Adapter1 mAdapter;

    /**
     * When the list reaches its end, asks for the next page unless the footer already shows
     * Loading. This keeps at most one next-page request from this listener in flight.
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
     * Page counter: 1 after a fresh load, 2 after one next-page request, and so on.
     */
    private int mCurrentPage;
    /**
     * True while a next-page request is pending. The observer reads it to append instead of
     * replace, and clears it after appending data or after a failure.
     */
    private boolean isLodingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2_f5;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view. Binding then fills the @BindView fields and keeps the
        // Unbinder that onDestroyView needs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // mAdapter must exist before onRefresh or the observer runs, since both use it without a
        // null check.
        mAdapter = new Page1F5Adapter1(mActivity, this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.setAdapter(mAdapter);

        // Tapping the empty-state view starts a full reload through onRefresh.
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
        // A fresh load starts at page 1. isLodingMore is left as it is, so the answer replaces the
        // rows unless a next-page request is still pending.
        mCurrentPage = 1;
        showWaitDialog();
        // The request runs on the IO scheduler, and results are delivered on the main thread,
        // where the observer changes views.
        RetrofitSingleton.getApiService(getActivity())
                .getApprovalPoorder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned activity result, whatever its request or result code, reloads the list from
        // page 1.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Shown rows are cleared at once so stale rows vanish while the reload runs. If result is
        // null, only the counter and flag are reset.
        mCurrentPage = 1;
        if (mAdapter.result != null) {
            mAdapter.result.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Cleared so the answer replaces the rows, even if a next-page request was pending.
        isLodingMore = false;
        showWaitDialog();
        RetrofitSingleton.getApiService(getActivity())
                .getApprovalPoorder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void requestData() {
        // The page is raised before the request. onError lowers it again, so a failed request for
        // page 2 leaves the counter at 1.
        mCurrentPage++;
        showWaitDialog();
        isLodingMore = true;
        showWaitDialog();
        RetrofitSingleton.getApiService(getActivity())
                .getApprovalPoorder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * A single observer handles every request this fragment sends, so a late answer from an older
     * request is handled like a new one.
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
            // Views can be null once onDestroyView has run and a response arrives late, hence
            // these checks.
            if (mRecyclerview != null) {
                Snackbar.make(mRecyclerview, error, Snackbar.LENGTH_SHORT).show();
            }
            hideWaitDialog();
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // A failed next page is asked again at the next scroll to the end.
            if (isLodingMore) {
                // Undoes the requestData increment and puts the footer back to Normal, so the
                // listener's Loading check passes on the next scroll to the end.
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
            // getData is written back to JSON and parsed as a list of ToBeConfirmedBean, turning
            // its generic form into typed beans.
            Gson gson = new Gson();
            String json = gson.toJson(commonResult2.getData());
            List<ToBeConfirmedBean> arr = gson.fromJson(json, new TypeToken<List<ToBeConfirmedBean>>() {
            }.getType());

            if (arr != null && arr.size() > 0) {
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.GONE);
                }
                // For a next page, the new rows are appended to the existing ones; mAdapter.result
                // must be non-null here since it is not checked.
                if (isLodingMore) {
                    mAdapter.result.addAll(arr);
                    mAdapter.notifyDataSetChanged();
                    isLodingMore = false;
                } else {
                    // For a fresh load, the old rows are cleared, then setData installs the new
                    // list.
                    if (mAdapter.result != null) {
                        mAdapter.result.clear();
                    }
                    mAdapter.setData(arr);
                }

            } else {
                // A null or empty answer marks the footer TheEnd. The empty view shows only when
                // no rows remain, so an empty next page keeps the rows already shown.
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
     * The position is ignored; any call reloads the whole list from page 1.
     */
    public void searchItem(int positon) {
        onRefresh();
    }
}
