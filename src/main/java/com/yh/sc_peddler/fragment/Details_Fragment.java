/*
 * Loads production parameters for a door opening passed in the arguments and lists them in a
 * RecyclerView. initView reads the width, height and DoorWay arguments. initData then sends the
 * DoorWay to the service and keeps the subscription. The observer fills a new adapter when the
 * result is non-empty and shows the error layout otherwise. onDestroyView unsubscribes before
 * releasing the bindings.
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
import com.yh.sc_peddler.adapter.QualityDetailAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.DoorWay;
import com.yh.sc_peddler.bean.QualityEntityBean;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Details_Fragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private DoorWay mDoorWay = null;
    Unbinder unbinder;
    private QualityDetailAdapter adapter;
    private Subscription mSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quality_detail;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        getArguments().getLong("width");
        // getLong yields 0 for a missing key, so an absent width or height becomes the string "0".
        this.out_width = String.valueOf(getArguments().getLong("width"));
        this.out_height = String.valueOf(getArguments().getLong("height"));
        // Must be set here before initData sends it. A missing argument leaves it null, and null
        // is sent.
        mDoorWay = (DoorWay) getArguments().getSerializable("doorWay");
    }

    @Override
    public void initData() {
        super.initData();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner; nothing is reloaded.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        mRecycleview.setLayoutManager(new LinearLayoutManager(mActivity));

        showDialog();

        mSubscription = RetrofitSingleton.getApiService(mActivity)
                .getProductionParameter(mDoorWay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }

    public Observer<List<QualityEntityBean>> observer = new Observer<List<QualityEntityBean>>() {
        @Override
        public void onCompleted() {
            // The dialog is dismissed from onNext, onCompleted and onError, so every way the
            // request can end closes it.
            dismisDialog();
        }

        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody + "", Snackbar.LENGTH_SHORT).show();
            dismisDialog();
        }

        @Override
        public void onNext(List<QualityEntityBean> result) {
            dismisDialog();

            if (result != null && result.size() > 0) {
                adapter = new QualityDetailAdapter(mActivity, result);
                mRecycleview.setAdapter(adapter);
            } else {
                // A null or empty result shows the error layout with type 3 instead of an adapter.
                mErrorLayout.setErrorType(3);
                mErrorLayout.setVisibility(View.VISIBLE);
            }
        }
    };


    private String out_width;// 门洞宽
    private String out_height;// 门洞高

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing first keeps a late response from reaching the views that unbind is about
        // to clear.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

}
