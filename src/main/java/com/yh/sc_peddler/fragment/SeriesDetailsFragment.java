/*
 * Shows the tasks of one sale policy as a single list, read from the "Id" argument and loaded for
 * the current user. initView wires pull-to-refresh and a tap on the error layout to initData.
 * initData builds a fresh adapter, shows the wait dialog and subscribes the shared observer, with
 * the request on the io scheduler and results on the main thread. The observer hides the dialog
 * and stops any refresh spinner. It then appends the branch entries after the main entries and
 * shows them, or shows the error layout. The view fields are bound in onCreateView and cleared in
 * onDestroyView.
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
import com.yh.sc_peddler.adapter.SeriesDetailsAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.SeriesDetailsBean;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.utils.PLog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 系列详情
 */

public class SeriesDetailsFragment extends BaseFragment {


    /**
     * initData replaces this on every call, so the adapter created in initView is never the one
     * attached to the list.
     */
    private SeriesDetailsAdapter mAdapter;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;

    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Set in onCreateView and released in onDestroyView; after release the bound view fields are
     * null, which is why onNext checks mSwipeRefreshLayout first.
     */
    Unbinder unbinder;

    /**
     * Parsed with Long.valueOf when each request is built, so a non-numeric value throws before
     * anything is sent.
     */
    private String salePolicyId;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_series_details;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the root view returned by the base class, filling the three annotated view
        // fields from it by id.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        setHasOptionsMenu(false);
        mAdapter = new SeriesDetailsAdapter(mActivity);

        // 颜色
        mSwipeRefreshLayout.setColorSchemeResources
                (R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                        R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // 刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole list; the observer turns the spinner off when a result
                // or error arrives.
                initData();
            }
        });
        // 布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 点击刷新
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error or empty layout sends the same request again.
                initData();
            }
        });


    }

    // 网络请求
    Observer<SeriesDetailsBean> observer = new Observer<SeriesDetailsBean>() {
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
            // Uses the activity's decor view, so the message is shown over the whole window, not
            // the fragment's layout.
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody, Snackbar.LENGTH_SHORT).show();
            // Only stop the spinner if a pull refresh started this load; loads from initView or
            // the error layout never set it. The view may already be unbound.
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onNext(SeriesDetailsBean result) {

            hideWaitDialog();
            // The response can arrive after onDestroyView has unbound the views; in that case
            // nothing on screen is touched.
            if (mSwipeRefreshLayout == null) {
                return;
            }

            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }


            // A false status shows the empty layout and the server's message; the "" + form turns
            // a null message into the text null.
            if (result.isStatus()) {

                // An empty main list counts as no data even when branch entries exist: 0 main and
                // 2 branch entries shows the empty layout.
                if (result.getData().getMainMap().size() > 0) {

                    if (result.getData().getBranchMap().size() >= 0) {

                        // 把分支任务转成主任务项追加到列表末尾
                        for (int i = 0; i < result.getData().getBranchMap().size(); i++) {

                            // MainMap is an inner class of an inner class, so throwaway outer
                            // instances are needed only to construct it.
                            SeriesDetailsBean.Data.MainMap mainMap = new SeriesDetailsBean().new Data().new MainMap();

                            mainMap.setBrandTaskId(result.getData().getBranchMap().get(i).getBrandTaskId());
                            mainMap.setBrandTeamId(result.getData().getBranchMap().get(i).getBrandTeamId());
                            mainMap.setFinishedCount(result.getData().getBranchMap().get(i).getFinishedCount());
                            // Branch entries carry no old name, task id or team id, so these get
                            // "" and 0L.
                            mainMap.setOldTaskName("");
                            mainMap.setTaskCount(result.getData().getBranchMap().get(i).getTaskCount());
                            mainMap.setTaskId(0L);
                            mainMap.setTaskName(result.getData().getBranchMap().get(i).getTaskName());
                            mainMap.setTeamId(0L);
                            mainMap.setBrandLevelTaskId(result.getData().getBranchMap().get(i).getBrandLevelTaskId());
                            // Only the first appended branch entry is flagged: with 3 main and 2
                            // branch entries, index 3 has the flag and index 4 does not, marking
                            // where branch rows begin.
                            if (i == 0) {
                                mainMap.setFlag(true);
                            }


                            // Appends into the response's own list, which is the list handed to
                            // the adapter below.
                            result.getData().getMainMap().add(mainMap);
                        }
                    }

                    mErrorLayout.setVisibility(View.GONE);
                    mAdapter.setData(result.getData().getMainMap());
                    mAdapter.notifyDataSetChanged();

                } else {
                    mErrorLayout.setVisibility(View.VISIBLE);
                    // Same error type as the false-status case below.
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
    public void initData() {


        Bundle bundle = getArguments();
        // Without arguments salePolicyId keeps whatever value an earlier load read.
        if (bundle != null) {
            salePolicyId = bundle.getString("Id");
        }

        // A new, empty adapter is attached before the request, so old rows disappear while the
        // wait dialog shows.
        mAdapter = new SeriesDetailsAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);

        showWaitDialog();
        User user = AppContext.getInstance().getCurrentUser();
        RetrofitSingleton.getApiService(mActivity)
                .getPolicyTaskBySaleId(user.getId(), Long.valueOf(salePolicyId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields; any later callback must not reach them without the null check in
        // onNext.
        unbinder.unbind();
    }
}
