/*
 * Shows a team task's detail rows in a list. It reads the team, task and brand-level task ids from
 * the fragment arguments and requests the current user's team info on an IO thread. The reply
 * comes back on the main thread through one shared observer, which fills the adapter or shows the
 * error layout. Pull-to-refresh and a tap on the error layout both rerun the whole load, and each
 * load swaps in a fresh adapter. Views are bound in onCreateView and cleared in onDestroyView.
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
import com.yh.sc_peddler.adapter.TeamTaskDetailsAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.TeamTaskDetailsData;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.utils.PLog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 团队任务详情*/

public class TeamTaskDetailsFragment extends BaseFragment {
    /**
     * These three fields are set when onCreateView binds the root view, and set back to null when
     * onDestroyView unbinds.
     */
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycleview) RecyclerView mRecyclerView;
    @BindView(R.id.error_layout) EmptyLayout mErrorLayout;
    private TeamTaskDetailsAdapter mAdapter;
    private String teamId;
    /**
     * The spelling matches the argument key this field is read from.
     */
    private String teskId;
    private String brandLevelTaskId;
    /**
     * Kept from onCreateView so that onDestroyView can clear the bound view fields.
     */
    Unbinder unbinder;

    @Override public int getLayoutId() {
        return R.layout.fragment_series_details;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the annotated view fields from the root view the base class returned.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void initView(View view) {
        setHasOptionsMenu(false);
        mAdapter=new TeamTaskDetailsAdapter(mActivity);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        // A swipe reruns initData, and the observer stops the spinner in onNext or onError.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
               initData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A tap on the error or empty layout retries the same request.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                initData();
            }
        });
    }

    @Override public void initData() {
        Bundle bundle=getArguments();
        // Without arguments the three ids keep the values they already hold.
        if (bundle!=null){
            teamId=bundle.getString("teamId");
            teskId=bundle.getString("teskId");
            brandLevelTaskId=bundle.getString("brandLevelTaskId");
        }
        // A new adapter on each load means rows from an earlier response are not kept.
        mAdapter=new TeamTaskDetailsAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        showWaitDialog();
        User user= AppContext.getInstance().getCurrentUser();
        // The string ids are parsed to longs, so "12" becomes 12L. Work runs on the IO scheduler
        // and results arrive on the main thread, which lets the observer touch views.
        RetrofitSingleton.getApiService(mActivity)
                .getTeamInfo(user.getId(),Long.valueOf(teamId),Long.valueOf(teskId),Long.valueOf(brandLevelTaskId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * One observer instance receives the results of every load.
     */
    Observer<TeamTaskDetailsData> observer=new Observer<TeamTaskDetailsData>(){
        @Override
        public void onCompleted() {
            PLog.d("s","onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            // The ErrorHandler text is shown in a snackbar, and the refresh spinner is stopped so
            // the user can swipe again.
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(),errBody,Snackbar.LENGTH_SHORT).show();
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        @Override
        public void onNext(TeamTaskDetailsData result) {
            hideWaitDialog();
            // This field is null once the views are unbound, so a response that arrives after
            // onDestroyView is dropped.
            if (mSwipeRefreshLayout == null) {
                return;
            }
            if (mSwipeRefreshLayout.isRefreshing()){
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // A true status with rows fills the list. A true status with no rows shows error type
            // 3. A false status shows type 3 as well, plus the server message.
            if (result.isStatus()){
                if (result.getData().size()>0){
                    mErrorLayout.setVisibility(View.GONE);
                    mAdapter.setData(result.getData());
                    mAdapter.notifyDataSetChanged();
                }else {
                    //暂无数据
                    mErrorLayout.setVisibility(View.VISIBLE);
                    mErrorLayout.setErrorType(3);
                }
            }else {
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorLayout.setErrorType(3);
                // Prefixing "" turns a null message into the text "null".
                Snackbar.make(getActivity().getWindow().getDecorView(),""+result.getMessage(),Snackbar.LENGTH_SHORT).show();
            }
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why onNext checks mSwipeRefreshLayout for null.
        unbinder.unbind();
    }
}
