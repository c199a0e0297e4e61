/*
 * Lists the recommended template groups for the "ID" passed in the arguments and lets the user
 * open a door search for one group. initView turns off pull-to-refresh, builds the list over the
 * groups field and installs the item click handler. initData requests the groups on the io
 * scheduler. RecommendObserver then refills groups on the main thread and notifies the adapter.
 * Clicks look up the row in groups by position, so groups must stay in step with what the adapter
 * shows.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.Page1Adapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.RecommendGroup;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:  门的二级页
 */

public class DoorsSecondFragment extends BaseFragment {
    @BindView(R.id.drawer_layout)           RelativeLayout drawerLayout;
    @BindView(R.id.error_layout)            EmptyLayout errorLayout;
    @BindView(R.id.recycleview)             RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)      SmartRefreshLayout smartrefreshlayout;

    private Page1Adapter mAdapter;
    /**
     * Passed to the adapter at construction. onNext refills it in place, and item clicks index
     * into it by position.
     */
    private List<RecommendGroup> groups;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basesmart_recycleview;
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
        // With refresh turned off, the list is loaded only through initData.
        smartrefreshlayout.setEnableRefresh(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerView.setHasFixedSize(true);
        groups = new ArrayList<>();
        mAdapter = new Page1Adapter(mActivity, groups);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener( new Page1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RecommendGroup bean) {
                // A group whose isAvailable is "0" ignores the tap; any other value, including
                // null, opens the search.
                if(!"0".equals(groups.get(position).isAvailable())){
                    // The current activity is finished first. Then the SEARCHDOOR page is opened
                    // with group_id and door_type, and its title is built from "模板组-" plus the
                    // group's ppt_name.
                    mActivity.finish();
                    Bundle args = new Bundle();
                    args.putLong("group_id", groups.get(position).getId());
                    args.putString("door_type", groups.get(position).getApp_door_type());
                    UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR , args,"模板组-"+groups.get(position).getPpt_name(), "search");
                 }
            }
        });
    }
    Observer<List<RecommendGroup>>  RecommendObserver = new Observer<List<RecommendGroup>>() {
        @Override
        public void onCompleted() {
            // Every callback hides the wait dialog, so it closes however the request ends.
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }
        @Override
        public void onError(Throwable e) {
            // The view may already be unbound when a reply arrives, so the refresh layout is
            // checked for null before it is closed.
            if (smartrefreshlayout != null) {
                smartrefreshlayout.closeHeaderOrFooter();
            }
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), ""+errBody, Snackbar.LENGTH_SHORT).show();
            PLog.d("zh", ""+errBody);
        }
        @Override
        public void onNext(List<RecommendGroup> result) {
            if (smartrefreshlayout != null) {
                smartrefreshlayout.closeHeaderOrFooter();
            }
            hideWaitDialog();
            // A null or empty result leaves the previous groups on screen, and no empty state is
            // shown.
            if (result != null && result.size() > 0) {
                groups.clear();
                groups.addAll(result);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        // getArguments() must not return null here, or the next line throws; a missing "ID" key
        // yields 0.
        Bundle args = getArguments();
        long ID = args.getLong("ID");
        showWaitDialog();
        // The result is fetched on the io scheduler and observed on the main thread, where groups
        // and the adapter are changed.
        RetrofitSingleton.getApiService(mActivity).getRecommendList( ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecommendObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
