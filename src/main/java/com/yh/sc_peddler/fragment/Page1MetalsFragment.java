/*
 * Shows a two-column grid of part material entries fetched from the API service with the argument
 * "tool", and lets the user pull down to fetch them again. initView sets up the refresh header,
 * the grid and the adapter around the shared list groups. initData shows a wait dialog and
 * subscribes metalsObserver, with work on an io thread and results delivered on the main thread.
 * The observer closes the refresh header, hides the dialog and refills groups so the adapter
 * redraws. Tapping an item opens the SCREENF page with that item's name and image URL.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Page1MetalsFragment extends BaseFragment {

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    Unbinder unbinder;

    private List<PartMaterialStructure> groups;
    private Page1MetalsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1_metals;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class, so the annotated fields are only
        // usable after this line; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
        // A pull-down reruns the whole of initData, so it also shows the wait dialog again.
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

        // onNext depends on this list and mAdapter already existing, and it refills this list in
        // place rather than assigning a new one.
        groups = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new Page1MetalsAdapter(mActivity, groups);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new Page1MetalsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, PartMaterialStructure bean) {
                Bundle bundle = new Bundle();
                // The bundle carries the tapped item's simple name under NAME and its image URL
                // under BANNERURL.
                bundle.putString("NAME",bean.getSimpleName());
                bundle.putString("BANNERURL",bean.getPartImgsUrl());
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SCREENF,bundle,"筛选");
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity)
                .getPartList("tool")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(metalsObserver);
    }

    /**
     * Held as a field, so the same observer receives the results of every request started by
     * initData.
     */
    Observer<List<PartMaterialStructure>> metalsObserver = new Observer<List<PartMaterialStructure>>() {

        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            // Unbinding in onDestroyView clears this field, so a response that arrives after the
            // view is gone skips the header call.
            if (smartrefreshlayout != null) {
                smartrefreshlayout.closeHeaderOrFooter();
            }
            hideWaitDialog();
            // The error is only turned into text and logged; the grid keeps whatever items it
            // already showed.
            String errBody = ErrorHandler.handle(e);
            PLog.d("zh", "" + errBody);
        }

        @Override
        public void onNext(List<PartMaterialStructure> result) {
            if (smartrefreshlayout != null) {
                smartrefreshlayout.closeHeaderOrFooter();
            }
            hideWaitDialog();
            // A null or empty result leaves the old items in place; for example, a refresh that
            // returns 0 entries keeps the previous grid unchanged.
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
        unbinder.unbind();
    }
}
