/*
 * Shows the discount coupons of the "ENTITY" category in a list with pull-to-refresh. initView
 * sets the spinner colors, the refresh listener and the layout manager. initData also runs on
 * every pull: it attaches a new EntityAdapter, shows the wait dialog and requests the coupons on
 * the io scheduler. The shared Observer, working on the main thread, stops the spinner and then
 * either fills the adapter or shows the empty layout.
 */
package com.yh.sc_peddler.fragment;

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
import com.yh.sc_peddler.adapter.EntityAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.Coupons_YHJ;
import com.yh.sc_peddler.bean.DiscountCoupon;
import com.yh.sc_peddler.utils.PLog;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EntityFragment extends BaseFragment
{
    @BindView(R.id.recycleview)         RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)        EmptyLayout mEmptyLayout;
    @BindView(R.id.swiperefreshlayout)  SwipeRefreshLayout mSwipeRefreshLayout;

    private EntityAdapter mAdapter;
    private Coupons_YHJ mCoupons_yhj;
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quality_detail;
    }

    /**
     * Clicks are not handled by this fragment.
     */
    @Override
    public void onClick(View v)
    {
    }

    @Override
    public void initView(View view)
    {
        // Declares that this fragment has an options menu; no menu callbacks are overridden here.
        setHasOptionsMenu(true);
        //实现下拉刷新监听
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
    public void initData()
    {
        // A new adapter is attached on every load, so rows from the previous load disappear before
        // the reply arrives.
        mAdapter = new EntityAdapter( mActivity);
        mRecyclerView.setAdapter(mAdapter);
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity).getDiscountcCoupon("ENTITY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Observer);
    }
    Observer<List<DiscountCoupon>> Observer = new Observer<List<DiscountCoupon>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            // The dialog is hidden on completion as well as in onNext and onError, so it closes
            // whichever callback runs.
            hideWaitDialog();
        }
        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
            // The spinner is stopped only if a pull started it; the first load shows the wait
            // dialog instead.
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onNext(List<DiscountCoupon> doorList) {
            hideWaitDialog();
            // After onDestroyView the bound views are null, so a late reply only hides the dialog.
            if (mSwipeRefreshLayout == null) {
                return;
            }
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if(doorList!=null&&doorList.size()>0) {
                mEmptyLayout.setVisibility(View.GONE);
                // The list is handed to the adapter, and notifyDataSetChanged redraws the rows.
                mAdapter.setPeddlerTemplate(doorList);
                mAdapter.notifyDataSetChanged();
            }else{
                // The empty layout is shown, and hidden again by a later successful refresh.
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setErrorType(3);
            }
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onPause()
    {
        super.onPause();
    }
}
