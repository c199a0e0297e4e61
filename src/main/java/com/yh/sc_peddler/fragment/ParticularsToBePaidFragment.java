/*
 * Shows the bill line items for one invoice in a pull-to-refresh list, with an empty-state layout
 * that also works as a retry button. initView builds the adapter and list. initData reads the
 * invoice id from the fragment arguments and calls onRefresh, which clears the list and requests
 * the invoice info from the API service on an IO thread. A single shared observer gets the reply
 * on the main thread, stops the wait dialog and refresh spinner, and either fills the adapter or
 * shows the empty state. Views are bound by Butter Knife in onCreateView and released in
 * onDestroyView.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.ParticularsToBePaidAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.ParticularsToBePaidBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 待付金额 账单明细
 */
public class ParticularsToBePaidFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    Unbinder unbinder;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout error_layout;

    private ParticularsToBePaidAdapter mAdapter;
    private String invoiceId;
    private long userId;
    /**
     * onRefresh resets both values. In onNext, isLodingMore decides between appending to the
     * adapter's list and replacing it.
     */
    int mCurrentPage = 1;
    private boolean isLodingMore;

    /**
     * This one observer instance receives every request started by onRefresh, so its callbacks
     * cannot tell which call they answer.
     */
    Observer<CommonResult2> observer = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            // The spinner is stopped here as well as the dialog, because onCompleted never runs
            // after onError in RxJava.
            String errBody = ErrorHandler.handle(e);
            showToast(errBody);
            hideWaitDialog();
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onNext(CommonResult2 result) {
            hideWaitDialog();
            // After onDestroyView unbinds, the bound fields are null, so a reply that arrives late
            // returns here instead of touching released views.
            if (error_layout == null) {
                return;
            }

            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // Round-tripping through JSON turns whatever getData returns into a typed list. The
            // TypeToken keeps the generic element type that a plain class literal would lose to
            // erasure.
            Gson gson = new Gson();
            String json = gson.toJson(result.getData());
            List<ParticularsToBePaidBean> dataList =  gson.fromJson(json, new TypeToken<List<ParticularsToBePaidBean>>() {
            }.getType());
            if (result != null && dataList != null && dataList.size() > 0) {
                error_layout.setVisibility(View.GONE);
                // In load-more mode the new rows are appended and the flag is cleared. Otherwise
                // the list is replaced, so a refresh that returns 3 items shows exactly those 3.
                if (isLodingMore) {
                    mAdapter.result.addAll(dataList);
                    mAdapter.notifyDataSetChanged();
                    isLodingMore = false;
                } else {
                    mAdapter.setData(dataList);
                }
            } else {
                // When no rows come back, the footer is set to its end state. The empty layout
                // appears only if the adapter holds no rows either, so rows already shown stay on
                // screen.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, 20, LoadingFooter.State.TheEnd, null);
                if (mAdapter.result == null || mAdapter.result.size() == 0) {
                    error_layout.setVisibility(View.VISIBLE);
                    error_layout.setErrorType(3);
                }

            }
        }
    };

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
        // Locked closed so the drawer in this layout cannot be swiped open on this screen.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setHasOptionsMenu(false);
        // Long.parseLong throws NumberFormatException if the stored user id is absent or not
        // numeric, so a stored numeric id is required before this screen opens.
        String useid = AppContext.getInstance().getProperty("user.id");
        userId = Long.parseLong(useid);
        mAdapter = new ParticularsToBePaidAdapter(mActivity);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);


        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments invoiceId stays null, and onRefresh still sends the request with it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            invoiceId = bundle.getString("invoiceId");
        }
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // Clearing first leaves the list blank while the request is in flight. Resetting
        // isLodingMore makes onNext replace the data rather than append to it.
        if (mAdapter.result != null) {
            mAdapter.result.clear();
            mAdapter.notifyDataSetChanged();
        }
        mCurrentPage = 1;
        isLodingMore = false;
        showWaitDialog();
        // The request runs on an IO thread and its result is delivered on the main thread, because
        // the observer updates views.
        RetrofitSingleton.getApiService(getActivity()).getInvoiceInfo(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    @OnClick(R.id.error_layout)
    public void onClick(View v) {
        // super.onClick runs first for every tap. A tap on the error layout then reloads from page
        // 1 through onRefresh.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.error_layout:
                onRefresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // unbind throws if called twice. After it the bound view fields are null, which onNext
        // detects through error_layout.
        super.onDestroyView();
        unbinder.unbind();
    }

}
