/*
 * Shows the sub-distributors under the signed-in user and lets each row's controls update them on
 * the server. initData loads the list through getSubDis and keeps it in datas as well as the
 * adapter. A status switch sends updateXstatus and records its row in changePos, so
 * textNameobserver can update that bean or revert the switch. A brand change sends
 * getUpdateDistributorBrand and reloads the whole list on success.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.yh.sc_peddler.adapter.UserManagementAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.UserMangeBean;
import com.yh.sc_peddler.utils.PLog;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserManagementFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private UserManagementAdapter mAdapter;
    @BindView(R.id.empty)
    EmptyLayout empty;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycleview;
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

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);

        // The spinner is stopped at once; the wait dialog shown by initData indicates progress
        // instead.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(false);

                initData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new UserManagementAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnStasusChangeListener(new UserManagementAdapter.OnStasusChangeListener() {
            @Override
            public void onStatusChange(boolean isChecked, int pos, UserMangeBean javaBean) {
                // changePos holds the row of the most recent toggle. textNameobserver reads it
                // when the reply arrives.
                changePos = pos;
                // datas is the same list handed to the adapter, so pos indexes both. The isChecked
                // value is sent as "YES" or "NO".
                UserMangeBean bean = datas.get(pos);
                String s = isChecked ? "YES" : "NO";
                RetrofitSingleton.getApiService(mActivity)
                        .updateXstatus(bean.getId(), s)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(textNameobserver);
            }
        });
        mAdapter.setOnStasusChangeListener2(new UserManagementAdapter.OnStasusChangeListener2() {
            @Override
            public void onStatusChange2(UserMangeBean javaBean, int brandStatus) {
                // A request is sent only when the chosen brand status differs from the row's
                // current one. For example, a row at 1 set to 1 sends nothing, while a row at 1
                // set to 2 sends "2".
                if (javaBean.getBrandStatus() != brandStatus) {
                    RetrofitSingleton.getApiService(mActivity)
                            .getUpdateDistributorBrand(javaBean.getId(), brandStatus + "")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(updateDistributorBrand);
                }


            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // Long.parseLong throws NumberFormatException if the stored user id is missing or not
        // numeric.
        String userid = AppContext.getInstance().getProperty("user.id");
        RetrofitSingleton.getApiService(mActivity).getSubDis(Long.parseLong(userid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DetailObserver);
    }

    /**
     * datas is replaced only by a non-empty result. An empty reply leaves the previous list in
     * place.
     */
    List<UserMangeBean> datas;
    Observer<List<UserMangeBean>> DetailObserver = new Observer<List<UserMangeBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<UserMangeBean> result) {
            hideWaitDialog();
            // On a null or empty result the adapter is not cleared, so rows from an earlier load
            // stay under the empty layout.
            if ((result != null) && (result.size() > 0)) {
                datas = result;
                empty.setVisibility(View.GONE);
                mAdapter.setJavaBeen(result);
            } else {
                empty.setVisibility(View.VISIBLE);
                empty.setErrorType(3);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    int changePos = -1;

    Observer<CommonResult> textNameobserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
            // Redrawing the row from its unchanged bean puts the switch back to the value it had
            // before the failed request.
            mAdapter.notifyItemChanged(changePos);
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result != null) {
                UserMangeBean bean = datas.get(changePos);
                // getXXX holds "是" or "否", and status is the opposite value. For example, "是"
                // gives "否", while any other value gives "是".
                String xstatus = bean.getXXX();
                String status = "是".equals(xstatus) ? "否" : "是";
                // On success the bean takes the flipped value, which the switch already shows, so
                // no redraw is needed. On failure the bean keeps its old value and the row is
                // redrawn to undo the switch.
                if (result.isFlag()) {
                    bean.setXXX(status);
                    datas.set(changePos, bean);
                } else {
                    bean.setXXX(xstatus);
                    datas.set(changePos, bean);
                    mAdapter.notifyItemChanged(changePos);
                }

            }
        }
    };


    Observer<CommonResult> updateDistributorBrand = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result != null) {
                if (result.isFlag()) {
                    Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
                    // Reloading the full list makes each row show the brand status now stored on
                    // the server.
                    initData();
                } else {
                    Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
                }

            }
        }
    };
}
