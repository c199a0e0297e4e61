/*
 * Shows a RecyclerView filled by Page1F5Adapter inside a SwipeRefreshLayout, with ButterKnife
 * binding both views in onCreateView and releasing them in onDestroyView. A pull-to-refresh stops
 * the spinner at once. The User observer closes the loading dialog and stops refreshing when its
 * request ends or fails.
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
import com.yh.sc_peddler.adapter.Page1F5Adapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.utils.PLog;

import rx.Observer;

public class Page1Fragment5 extends BaseFragment {


    private Page1F5Adapter mAdapter;

    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycleview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page1_f5;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        // This fragment contributes no items to the options menu.
        setHasOptionsMenu(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The null check covers a refresh callback arriving after onDestroyView has
                // unbound the layout and set the field to null.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        });
        // The list is laid out as a single vertical column.
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new Page1F5Adapter(mActivity);
        mRecycleview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets both bound fields to null, which is why the callbacks below check
        // mSwipeRefreshLayout before using it.
        unbinder.unbind();
    }


    /**
     * 获取用户信息
     */
    Observer<User> observerd = new Observer<User>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
            dismisDialog();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // On failure, the handled error text is shown in a Snackbar and the spinner is stopped if
        // the layout is still bound.
        @Override
        public void onError(Throwable e) {
            dismisDialog();
            String errBody = ErrorHandler.handle(e);

            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        // onNext only closes the dialog, and the refresh spinner is stopped in onCompleted.
        @Override
        public void onNext(User user) {
            dismisDialog();
        }
    };


}
