/*
 * Lists discount amounts for the signed-in user in a pull-to-refresh RecyclerView. initData reads
 * the user id from AppContext, starts the request on the IO scheduler and installs a fresh
 * DiscountAmoutAdapter. getDiscountPriceObserver then fills the adapter on the main thread, or
 * shows the error layout when the list is empty or the status is false. onDestroyView cancels the
 * subscription before the views are unbound.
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
import com.yh.sc_peddler.adapter.DiscountAmoutAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.DiscountPriceBean;
import com.yh.sc_peddler.utils.PLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewFeaturesFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    Unbinder unbinder;
    private DiscountAmoutAdapter mAdapter;
    private Subscription mSubscription;


    @Override
    public int getLayoutId() {

        return R.layout.fragment_new_features;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void initView(View view) {
        // Swiping down reruns initData, which sends a new request and replaces the adapter.
        setHasOptionsMenu(false);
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
        showDialog();
        // The stored user id must be a decimal number; a missing or non-numeric value makes
        // Long.parseLong throw before any request is made.
        String userId = AppContext.getInstance().getProperty("user.id");
        mSubscription = RetrofitSingleton.getApiService(mActivity)
                .getDiscountPrice(Long.parseLong(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getDiscountPriceObserver);
        // Results are posted to the main thread, so this adapter is in place before onNext can run
        // and fill it.
        mAdapter = new DiscountAmoutAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);

        if (mSwipeRefreshLayout != null) {
            // The refresh spinner stops at once; while loading, progress is shown by the dialog
            // from showDialog instead.
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    Observer<DiscountPriceBean> getDiscountPriceObserver = new Observer<DiscountPriceBean>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            dismisDialog();
            PLog.d("zh", "onCompleted");

        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            dismisDialog();
            ErrorHandler.handle(e);
        }

        @Override
        public void onNext(DiscountPriceBean result) {
            hideWaitDialog();
            dismisDialog();
            // A true status with an empty list and a false status both show the error layout with
            // type 3. Only the false status also shows the server message.
            if (result.isStatus()) {
                if (result.getData().size() > 0) {
                    mErrorLayout.setVisibility(View.GONE);
                    mAdapter.setData(result.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mErrorLayout.setVisibility(View.VISIBLE);
                    mErrorLayout.setErrorType(3);
                }

            } else {
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorLayout.setErrorType(3);
                Snackbar.make(getActivity().getWindow().getDecorView(), "" + result.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling a running request here stops the observer from touching views that unbind is
        // about to clear.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            dismisDialog();
        }
        unbinder.unbind();
    }

}
