/*
 * Lists the coupons the server reports as "INACTIVE" and lets the user delete a locally stored
 * copy of one. initData installs a new adapter, cancels any earlier request and asks for the
 * coupons off the main thread. The results reach Observer on the main thread, and a
 * pull-to-refresh runs initData again. check looks for the pressed row's coupon in the greenDAO
 * Coupons_YHJ table. If a match is found, a dialog asks for confirmation, and the match is then
 * deleted and the list reloaded.
 */
package com.yh.sc_peddler.fragment;

import android.content.DialogInterface;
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

import com.dorvotia.greendao.Coupons_YHJDao;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.YHJ_no_Adapter;
import com.yh.sc_peddler.adapter.YHJ_ok_Adapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseApplication;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.Coupons_YHJ;
import com.yh.sc_peddler.bean.DiscountCoupon;
import com.yh.sc_peddler.dialog.DialogHelp;
import com.yh.sc_peddler.utils.PLog;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  描述：已使用,已失效
 */

public class YHJ_ok_Fragment extends BaseFragment implements YHJ_no_Adapter.Interface {

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout mEmptyLayout;
    Unbinder unbinder;
    private YHJ_ok_Adapter mAdapter;
    /**
     * Set by check and read later by the dialog's listener, which deletes whatever this field
     * holds when the user confirms.
     */
    private Coupons_YHJ mCoupons_yhj;
    /**
     * The latest request; it is cancelled before a new one starts and in onDestroyView.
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
        mAdapter = new YHJ_ok_Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setInterface(this);
        showWaitDialog();
        // Cancels a request that may still be running, so a refresh or the reload after a delete
        // does not deliver two lists to Observer.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = RetrofitSingleton.getApiService(mActivity).getDiscountcCoupon("INACTIVE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Observer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSubscription != null) {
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
    public void check(final int position) {
        // Declared final because the dialog's listener uses the same DAO to delete the row.
        final Coupons_YHJDao coupons_yhjDao = BaseApplication.getInstances().getDaoSession().getCoupons_YHJDao();
        List<Coupons_YHJ> list = coupons_yhjDao.queryBuilder().list();
        // With no stored coupons there is nothing to delete, so no dialog opens.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Cleared first, so a match from an earlier check cannot be deleted when this row has no
        // match.
        mCoupons_yhj = null;
        // The loop does not stop at a match; if several stored entries share the id, the last one
        // is kept.
        for (int j = 0; j < list.size(); j++) {
            // the stored coupon of the pressed row, found by its id
            if (list.get(j).getId() == mAdapter.getItem(position).getId()) {
                mCoupons_yhj = list.get(j);
            }
        }
        if (mCoupons_yhj == null) {
            return;
        }
        // Confirming deletes the stored row, then initData rebuilds the adapter and fetches the
        // list from the server again.
        DialogHelp.getMessageDialog(mActivity, "是否删除该优惠券", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                coupons_yhjDao.delete(mCoupons_yhj);
                initData();
            }
        }).show();

    }

    @Override
    public void onItemClick(DiscountCoupon coupon, int position) {

    }

    /**
     * Hides the wait dialog in every callback. On error it shows the ErrorHandler message in a
     * Snackbar and stops the refresh spinner.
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
            // A non-empty list hides the empty view and replaces the adapter's data. A null or
            // empty list shows the empty layout with error type 3.
            if (doorList != null && doorList.size() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
                mAdapter.setPeddlerTemplate(doorList);
                mAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setErrorType(3);
            }
        }
    };

}
