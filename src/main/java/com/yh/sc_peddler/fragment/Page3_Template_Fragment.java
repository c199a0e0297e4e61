/*
 * Loads the user's point balance first, then the list of point templates, and shows both in a
 * swipe-to-refresh list. initData starts the chain: it sets the adapter's type from the current
 * user, opens the wait dialog and requests userInfo. userObserver stores the fresh user, passes
 * its points to the adapter and the header, and only then starts getPointTemplateList.
 * listObserver fills the adapter, toggles the empty text, and closes the dialog and the refresh
 * spinner. Both requests run on the io scheduler and are observed on the main thread.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.Page3_TemplateAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.RecommendGroup;
import com.yh.sc_peddler.bean.User;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 模板商城 (opened from GestureActivity/GestureFragment after the gesture check): the template
 * groups that can be exchanged for points. Each row (Page3_TemplateAdapter) shows the group's
 * points against the user's balance and opens PAGE3SHAPPINGDETAILS with the user's group as
 * "type".
 */
public class Page3_Template_Fragment extends BaseFragment {
    @BindView(R.id.template_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.template_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_template_point)
    TextView tvPoint;
    @BindView(R.id.tv_template_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    /**
     * Created once in initView. Every refresh pushes type, point and list into this same instance.
     */
    private Page3_TemplateAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page3_template;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        mAdapter = new Page3_TemplateAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // A pull re-runs the whole chain, so the balance is fetched again before the list, not
        // just the list.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        User user = AppContext.getInstance().getCurrentUser();
        // With no logged-in user, no request is made. The spinner must be stopped here because
        // neither observer will run to stop it; the wait dialog has not been shown yet.
        if (user == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            showToast("请重新登录");
            return;
        }
        mAdapter.setType(user.getUser_group());
        showWaitDialog();
        // The balance first, so the rows compare against the current points.
        RetrofitSingleton.getApiService(mActivity).userInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userObserver);
    }

    private void loadTemplates() {
        RetrofitSingleton.getApiService(mActivity).getPointTemplateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listObserver);
    }

    /**
     * Kept in a field, so every refresh subscribes the same observer. Both onNext and onError end
     * by calling loadTemplates, so the list request always follows the balance request.
     */
    Observer<User> userObserver = new Observer<User>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // The list still loads; rows then compare against the last known balance.
            showPoint(AppContext.getInstance().getCurrentUser());
            loadTemplates();
        }

        @Override
        public void onNext(User user) {
            if (user != null) {
                AppContext.getInstance().setCurrentUser(user);
            }
            showPoint(AppContext.getInstance().getCurrentUser());
            loadTemplates();
        }
    };

    private void showPoint(User user) {
        // A missing user counts as 0 points. String.valueOf on the double gives header text like
        // "0.0", or "150.0" for a balance of 150.
        double point = user != null ? user.getPoint() : 0;
        mAdapter.setPoint(point);
        // tvPoint is null once the view is unbound. A response that arrives after onDestroyView
        // skips the header but still updates the adapter.
        if (tvPoint != null) {
            tvPoint.setText(getString(R.string.screensa_template_point, String.valueOf(point)));
        }
    }

    Observer<List<RecommendGroup>> listObserver = new Observer<List<RecommendGroup>>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            // Null checks cover responses that land after unbind has cleared the views; the wait
            // dialog is closed either way.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // Only the message from ErrorHandler is shown; setesult is not called, so the adapter
            // keeps whatever rows it held before.
            showToast(ErrorHandler.handle(e));
        }

        @Override
        public void onNext(List<RecommendGroup> result) {
            // The dialog is closed here as well as in onCompleted, so it goes away as soon as data
            // arrives. The spinner waits for onCompleted.
            hideWaitDialog();
            mAdapter.setesult(result);
            if (tvEmpty != null) {
                // A null or empty list shows the empty text and a non-empty one hides it. The list
                // itself goes to the adapter unchanged in either case.
                tvEmpty.setVisibility(result == null || result.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
