/*
 * Shows parts from getPartList("part") in a two-column grid, and a tap opens a filter page.
 * Pull-to-refresh calls initData again, which shows the wait dialog and stores the new
 * subscription. Results replace the contents of the list that the adapter holds. onDestroyView
 * unsubscribes the stored request before unbinding, so its replies do not reach views that have
 * been set to null.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.Page1MetalsAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.PartMaterialStructure;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Page1EquipmentFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
Unbinder unbinder;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1_metals;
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
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh makes the same request as the first load, and the observer closes the
                // header when it is done.
                initData();
            }
        });
        // The list is created here, before the adapter, because the adapter holds this instance
        // and the observer refills it in place.
        groups = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new Page1MetalsAdapter(mActivity, groups);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new Page1MetalsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, PartMaterialStructure bean) {
                // The filter page receives the part's short name under "NAME" and its image URL
                // under "BANNERURL".
                Bundle bundle=new Bundle();
                bundle.putString("NAME", bean.getSimpleName());
                bundle.putString("BANNERURL", bean.getPartImgsUrl());
                UIHelper.showSimpleBack(mActivity,SimpleBackPage.SCREENF,bundle,"筛选");
            }
        });
    }
    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // Each call overwrites metalsSubscription, so only the newest request is unsubscribed in
        // onDestroyView.
        metalsSubscription = RetrofitSingleton.getApiService(mActivity).getPartList("part")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( metalsObserver);
    }
    private Page1MetalsAdapter mAdapter;
    private Subscription metalsSubscription;
    private List<PartMaterialStructure> groups;
    Observer<List<PartMaterialStructure>> metalsObserver=new Observer<List<PartMaterialStructure>>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            // Unlike onNext, onError checks the view first, so an error that arrives after
            // unbinding only clears the dialog and shows the message.
            if (smartrefreshlayout != null) {
                smartrefreshlayout.closeHeaderOrFooter();
            }
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            PLog.d("zh", "" + errBody);
        }

        @Override
        public void onNext(List<PartMaterialStructure> result) {
            // This runs without a null check and relies on onDestroyView unsubscribing before the
            // views are unbound.
            smartrefreshlayout.closeHeaderOrFooter();
            hideWaitDialog();
            // A null or empty result leaves the grid as it was and closes the refresh header.
            if (result != null && result.size() > 0) {
                groups.clear();
                groups.addAll(result);
                mAdapter.notifyDataSetChanged();
            }

        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing comes before unbind, so no reply from the stored request runs against
        // fields that unbind has set to null.
        if (metalsSubscription != null) {
            metalsSubscription.unsubscribe();
        }
        unbinder.unbind();
    }
}
