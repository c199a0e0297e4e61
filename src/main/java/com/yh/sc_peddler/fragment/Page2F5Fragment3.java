/*
 * Shows a pull-to-refresh list of entries loaded from getTranSportPoorderEntry, with an
 * empty-state view and a loading footer. initView builds the adapter and routes swipe and
 * empty-view taps to onRefresh. initData, onRefresh and requestData each subscribe the one shared
 * observer, which handles the response on the main thread. mCurrentPage and isLodingMore are
 * shared between those request methods and the observer, and isLodingMore alone decides whether a
 * response is appended to the list or replaces it.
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
import com.yh.sc_peddler.adapter.Page1F5Adapter3;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.InTheDeliveryBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.EndlessRecyclerOnScrollListener;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 在运送
 */

public class Page2F5Fragment3 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Count handed to RecyclerViewStateUtils with every footer state change in this class.
     */
    private static final int REQUEST_COUNT = 20;

    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null, which is why the observer null-checks them.
     */
    Unbinder unbinder;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.empty)
    EmptyLayout emptyLayout;

    /**
     * Page counter: 1 after initData or onRefresh, raised by requestData and lowered again when
     * that load fails, e.g. 1 to 2 on a next-page request, back to 1 on error.
     */
    private int mCurrentPage;
    /**
     * Set by requestData; cleared by onRefresh, by an error, or once a non-empty page has been
     * appended. While it is set, onNext appends instead of replacing.
     */
    private boolean isLodingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2_f5;
    }

    private Page1F5Adapter3 mAdapter;
    /**
     * Scroll-to-end handler. It returns at once while the footer already shows Loading, so
     * repeated end-of-list events start only one request; otherwise it switches the footer to
     * Loading before fetching.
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
        // The base class inflates the layout, then ButterKnife fills the @BindView fields from
        // that root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // mAdapter is created here, so onRefresh and the observer, which both use it, must not run
        // before initView.
        mAdapter = new Page1F5Adapter3(mActivity,this);
        mRefreshLayout.setOnRefreshListener(this);

        mRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.setAdapter(mAdapter);

        // Tapping the empty-state view retries the load from page 1.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    /**
     * First load: unlike onRefresh it neither clears the adapter nor resets isLodingMore, so it
     * relies on the fields' default values.
     */
    @Override
    public void initData() {
        super.initData();
        mCurrentPage = 1;

        showWaitDialog();
        RetrofitSingleton.getApiService(getActivity())
                .getTranSportPoorderEntry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every returned result, whatever the request or result code.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;

        // Rows are cleared and redrawn before the request, so the list stays empty while it loads,
        // and isLodingMore is cleared so the response replaces rather than appends.
        if(mAdapter.result!=null){
            mAdapter.result.clear();
            mAdapter.notifyDataSetChanged();
        }
        isLodingMore = false;
        showWaitDialog();
        RetrofitSingleton.getApiService(getActivity())
                .getTranSportPoorderEntry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void requestData() {
        // Moves to the next page and marks the load as an append before subscribing, so onNext
        // adds the rows to those already shown.
        mCurrentPage++;
        showWaitDialog();
        isLodingMore = true;
        showWaitDialog();
        RetrofitSingleton.getApiService(getActivity())
                .getTranSportPoorderEntry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The position is ignored. Page2Fragment5 calls this when this tab is selected, and it simply
     * reloads from page 1.
     */
    public void searchItem(int position) {
        onRefresh();
    }

    /**
     * A single observer serves the first load, refresh and next page; it tells them apart only
     * through isLodingMore.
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
            String errBody = ErrorHandler.handle(e);
            // The view may have been destroyed and unbound before the response arrived, so each
            // view is checked for null.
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
                // E.g. a failed page 2 drops mCurrentPage back to 1 and returns the footer from
                // Loading to Normal, so the scroll handler will accept another request.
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
            // The payload is written back to JSON and parsed with a TypeToken, so it comes out as
            // a typed list of InTheDeliveryBean.
            Gson gson = new Gson();
            String json = gson.toJson(result.getData());
            List<InTheDeliveryBean> data = gson.fromJson(json, new TypeToken<List<InTheDeliveryBean>>() {
            }.getType());
            if (data != null && data.size() > 0) {
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.GONE);
                }

                // Example: with 20 rows shown and a next page of 5, the append path leaves 25
                // rows, while a refresh returning 5 rows clears the list and sets just those 5.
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
                // A null or empty page marks the footer TheEnd. The empty view with type 3 appears
                // only when the adapter holds no rows at all, so an empty next page leaves the
                // rows already shown.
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
