/*
 * Shows one distributor's group sales records in a swipe-to-refresh list. The distributor id comes
 * from the "ID" string argument, parsed to a long in initData, and a pull-to-refresh simply runs
 * initData again. The result reaches RecommendObserver on the main thread, which stops the
 * spinner, closes the dialogs and replaces the adapter's rows. ButterKnife binds the views in
 * onCreateView and unbinds them in onDestroyView, so each callback checks the refresh layout for
 * null before using it.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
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
import com.yh.sc_peddler.adapter.SalesDetailsAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.SalesBean;
import com.yh.sc_peddler.utils.PLog;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SalesDetailFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.empty)
    EmptyLayout empty;

    /**
     * Kept from onCreateView so onDestroyView can release the same binding.
     */
    Unbinder unbinder;
    private SalesDetailsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycleview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the base inflation because it searches rootView for the annotated
        // ids.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The spinner cycles through these four colours.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reuses the initial load, so it shows the wait dialog and fetches the
                // whole list again.
                initData();
            }
        });
        // Adapter changes are declared not to resize the RecyclerView, which lets it skip a layout
        // pass on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mAdapter = new SalesDetailsAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        String ID = getArguments().getString("ID");
        long useId = Long.parseLong(ID);
        RetrofitSingleton.getApiService(mActivity).pptGroupSaleInfoByDistributor(useId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecommendObserver);
    }

    /**
     * One observer instance is created with the fragment and shared by every load and refresh.
     */
    Observer<List<SalesBean>> RecommendObserver = new Observer<List<SalesBean>>() {
        @Override
        public void onCompleted() {
            dismisDialog();
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
            // The view may already be unbound when the completion arrives.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            hideWaitDialog();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // The error becomes display text. The "" + concatenation turns a null message into the
            // text "null" instead of failing.
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            PLog.d("zh", "" + errBody);
        }

        @Override
        public void onNext(List<SalesBean> result) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            dismisDialog();
            hideWaitDialog();
            // A null or empty result leaves the previous rows on screen, since the adapter is only
            // touched when there is at least one record.
            if (result != null && result.size() > 0) {
                mAdapter.setDatas(result);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after the base teardown; it nulls the bound views, which is why the observer
        // guards against a null refresh layout.
        unbinder.unbind();
    }
}
