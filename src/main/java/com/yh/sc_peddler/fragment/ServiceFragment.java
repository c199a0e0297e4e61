/*
 * Lists service coupons fetched from the API with the type "SERVICE". It also lets the adapter ask
 * to delete a coupon kept in the local database. initData recreates the adapter, registers this
 * fragment as its callback, shows the wait dialog and subscribes the shared Observer. The returned
 * subscription is kept so onDestroyView can cancel it before the views are unbound. When check is
 * called for a row, the stored coupon with that row's id is looked up. After the user confirms in
 * a dialog, that coupon is deleted and the list reloads.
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
import com.yh.sc_peddler.adapter.ServiceAdapter;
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
 * 服务类优惠券列表
 */

public class ServiceFragment extends BaseFragment implements ServiceAdapter.Interface {

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    private ServiceAdapter mAdapter;
    @BindView(R.id.error_layout)
    EmptyLayout mEmptyLayout;
    Unbinder unbinder;
    /**
     * Holds only the latest request; each refresh overwrites the earlier subscription without
     * cancelling it.
     */
    private Subscription mSubscription;

    //优惠券实体类
    private Coupons_YHJ mCoupons_yhj;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quality_detail;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView(View view) {
        // Unlike the series screen, this fragment reports that it has an options menu.
        setHasOptionsMenu(true);
        // 颜色
        mSwipeRefreshLayout.setColorSchemeResources
                (R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                        R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // 刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // 布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        // A fresh adapter per load empties the list until the response arrives.
        mAdapter = new ServiceAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter reports row actions through check and onItemClick on this fragment.
        mAdapter.setInterface(this);

        showWaitDialog();

        // 服务类优惠券
        mSubscription = RetrofitSingleton.getApiService(mActivity)
                .getDiscountcCoupon("SERVICE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Observer);
    }

    /**
     * The field is named Observer and is passed to subscribe in initData; one instance serves
     * every load.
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
            // 网络异常
            String errBody = ErrorHandler.handle(e);
            // The message is prefixed with 错误: and shown over the activity's decor view.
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

            // A null or empty list shows the empty layout; a non-empty list hides it again.
            if (doorList != null && doorList.size() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
                // Hands the fetched list to the adapter, which is then told to redraw every row.
                mAdapter.setPeddlerTemplate(doorList);
                mAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                // Error type 3 is the same value the series screen uses for no data.
                mEmptyLayout.setErrorType(3);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first stops a late response from reaching the view fields that unbind clears
        // next.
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
        // Binds the annotated fields from the root view that the base class returns.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(DiscountCoupon coupon, int position) {

    }

    @Override
    public void check(int position) {

        // Rows are read from the local database, not from the list the adapter shows, so the
        // stored coupon is found by the id of the row at position.
        Coupons_YHJDao coupons_yhjDao = BaseApplication.getInstances().getDaoSession().getCoupons_YHJDao();
        //获取数据库中所有优惠券
        List<Coupons_YHJ> couponsYhjlist = coupons_yhjDao.queryBuilder().list();

        //优惠券数据库不为空
        if (couponsYhjlist != null && !couponsYhjlist.isEmpty()) {
            //取出所选位置的优惠券
            mCoupons_yhj = null;
            // The loop does not stop at a match, so if several stored rows share the id, the last
            // one is used.
            for (int i = 0; i < couponsYhjlist.size(); i++) {
                if (couponsYhjlist.get(i).getId() == mAdapter.getItem(position).getId()) {
                    mCoupons_yhj = couponsYhjlist.get(i);
                }
            }
            // No stored coupon matches the row's id: no dialog is shown and nothing is deleted.
            if (mCoupons_yhj == null) {
                return;
            }

            //dialog提示该优惠券,询问是否删除
            DialogHelp.getMessageDialog(mActivity, "是否删除该优惠券", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //确定,删除指定优惠券
                    coupons_yhjDao.delete(mCoupons_yhj);
                    //重新获取优惠券 刷新界面
                    initData();
                }
            }).show();
        }

    }

}
