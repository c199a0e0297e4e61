/*
 * Lists the coupons the server reports as "ACTIVE" and lets the user pick one, which is returned
 * to the calling activity. initView sets up pull-to-refresh and the list layout, and a refresh
 * runs initData again. initData reads CONDITION and COUPON from the arguments and installs a new
 * adapter. It then requests the coupons on the io scheduler, and the results reach Observer on the
 * main thread. A tapped row puts its coupon into the result intent and finishes the activity.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.YHJ_no_Adapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.Coupons_YHJ;
import com.yh.sc_peddler.bean.DiscountCoupon;
import com.yh.sc_peddler.utils.PLog;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  描述：待使用
 */
public class YHJ_no_Fragment extends BaseFragment implements YHJ_no_Adapter.Interface {

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout mEmptyLayout;
    Unbinder unbinder;
    private YHJ_no_Adapter mAdapter;
    /**
     * Taken from the CONDITION argument, "0" when that key is absent, and passed to the adapter
     * together with coupon.
     */
    private String condition;
    private DiscountCoupon coupon;
    private Coupons_YHJ mCoupons_yhj;
    /**
     * The latest request; onDestroyView cancels it if it is still running.
     */
    private Subscription mSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quality_detail;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView(View view) {
        setHasOptionsMenu(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // getArguments must be non-null here, or this line throws.
        condition = bundle.getString("CONDITION", "0");
        coupon = (DiscountCoupon) bundle.getSerializable("COUPON");
        // A new adapter is built on every run, so a refresh replaces the list instead of adding to
        // the old one.
        mAdapter = new YHJ_no_Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        showWaitDialog();
        mSubscription = RetrofitSingleton.getApiService(mActivity).getDiscountcCoupon("ACTIVE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Observer);
        // Rows report check and onItemClick back to this fragment through this interface.
        mAdapter.setInterface(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. A request still running is cancelled first, so
        // it cannot reach the Observer after this.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void check(int position) {

    }

    @Override
    public void onItemClick(DiscountCoupon coupon,int position) {
        Intent intent=new Intent();
        intent.putExtra("COUPON",coupon);
        // The caller receives result code 1, with the chosen coupon under the COUPON extra.
        mActivity.setResult(1,intent);
        mActivity.finish();

    }

    /**
     * Shared by every request from initData. Each callback hides the wait dialog, and both onError
     * and onNext stop the refresh spinner if it is showing.
     */
    Observer<List<DiscountCoupon>> Observer = new Observer<List<DiscountCoupon>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            // ErrorHandler turns the throwable into the message text shown in the Snackbar.
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onNext(List<DiscountCoupon> doorList) {
            hideWaitDialog();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // A non-empty list hides the empty view and goes to the adapter with condition and
            // coupon. A null or empty list shows the empty layout with error type 3 and leaves the
            // adapter's data as it was.
            if (doorList != null && doorList.size() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
                mAdapter.setPeddlerTemplate(doorList, condition,coupon);
                mAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setErrorType(3);
            }
        }
    };

}
