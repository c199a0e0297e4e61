/*
 * Shows the signed-in user's unpaid orders (status "UNPAID") in a pull-to-refresh list, 20 per
 * page, and lets the user cancel an order. Refresh, load more, the first load and a "paysuccess"
 * EventBus message all request a page through RetrofitSingleton and feed the same DetailObserver.
 * That observer reads the shared mCurrentPage and isLoadMore to decide whether to replace the
 * list, append to it or show the empty layout. A cancel tap stores the row position in
 * currCancelPos and calls the cancel API, and textNameobserver removes that row when the server
 * reports success.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.ToBePaidAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.OrderInfo;
import com.yh.sc_peddler.utils.PLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 待付款
 */

public class ToBePaidFragment extends BaseFragment {
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_draw)
    ScrollView llDraw;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;

    Unbinder unbinder;
    /**
     * Number of the last page requested, counting from 1. Refresh and the pay event reset it to 1,
     * each load more raises it before the request, and a failed load more lowers it again.
     */
    int mCurrentPage = 1;
    private ToBePaidAdapter mAdapter;

    /**
     * Set by whichever page request started last, and read by DetailObserver to choose between
     * appending and replacing and to pick which indicator to finish.
     */
    private boolean isLoadMore = false;//判断是否加载的是更多
    /**
     * Adapter position of the row whose cancel request is in flight; while it is still -1,
     * textNameobserver removes nothing.
     */
    private int currCancelPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_recycleview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens in onCreate, and the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
    }

    //接收事件
    @Subscribe
    public void onEventMainThread(String event) {
        // Any other String posted on the bus is ignored; with no thread mode given, EventBus calls
        // this method on the posting thread.
        if ("paysuccess".equals(event)) {
            // Closes any header or footer still showing, then asks for page 1 as a replace, so the
            // list is rebuilt after a payment.
            smartrefreshlayout.closeHeaderOrFooter();
            showWaitDialog();
            mCurrentPage = 1;
            isLoadMore = false;
            // Long.parseLong throws NumberFormatException if the stored user id is missing or not
            // a number.
            final String userId = AppContext.getInstance().getProperty("user.id");
            RetrofitSingleton.getApiService(mActivity).getUnpaid(Long.parseLong(userId), "UNPAID", mCurrentPage, 20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DetailObserver);
        }
    }


    @Override
    public void initView(View view) {
        super.initView(view);

        llDraw.setVisibility(View.GONE);

        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                showWaitDialog();
                // The page is advanced before the request: with pages 1 and 2 shown, this asks for
                // page 3, and DetailObserver appends it.
                mCurrentPage++;
                isLoadMore = true;
                final String userId = AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity).getUnpaid(Long.parseLong(userId), "UNPAID", mCurrentPage, 20)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DetailObserver);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always starts again from page 1 and replaces the list, however many
                // pages were loaded.
                smartrefreshlayout.closeHeaderOrFooter();
                showWaitDialog();
                mCurrentPage = 1;
                isLoadMore = false;
                final String userId = AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity).getUnpaid(Long.parseLong(userId), "UNPAID", mCurrentPage, 20)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DetailObserver);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));

        mAdapter = new ToBePaidAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnCancelClickListerner(new ToBePaidAdapter.OnCancelClickListerner() {
            @Override
            public void onCancelClick(int pos,OrderInfo orderInfo) {
                // Stored because textNameobserver is shared and only gets the server result, so it
                // needs this field to know which row to remove.
                currCancelPos = pos;
                showWaitDialog();
                // The order is cancelled by its out trade number together with its type.
                RetrofitSingleton.getApiService(mActivity).cancelled(orderInfo.getOutTradeNo(), orderInfo.getType())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(textNameobserver);
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        final String userId = AppContext.getInstance().getProperty("user.id");
        // The first load uses mCurrentPage as it stands, which is 1 on a new fragment, and is
        // handled as a replace because isLoadMore starts false.
        RetrofitSingleton.getApiService(mActivity).getUnpaid(Long.parseLong(userId), "UNPAID", mCurrentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DetailObserver);
    }

    /**
     * One shared observer for every page request.
     */
    Observer<List<OrderInfo>> DetailObserver = new Observer<List<OrderInfo>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
            // The failed page was not loaded, so the next load more asks for it again.
            if (isLoadMore) {
                mCurrentPage--;
            }

            // The refresh layout is null once the views are unbound; only the indicator that
            // matches the failed request is finished.
            if (smartrefreshlayout != null) {
                if (isLoadMore) {
                    smartrefreshlayout.finishLoadMore();
                } else {
                    smartrefreshlayout.finishRefresh();
                }
            }
        }

        @Override
        public void onNext(List<OrderInfo> result) {
            hideWaitDialog();
            // Stops here if the view was destroyed while the request ran, but only after the wait
            // dialog is dismissed.
            if (smartrefreshlayout == null) {
                return;
            }

            if (isLoadMore) {
                smartrefreshlayout.finishLoadMore();
                // A null or empty page during load more leaves the list as it was and only closes
                // the footer.
                if (result != null && result.size() > 0) {
                    mAdapter.addDatas(result);
                }
            } else {
                smartrefreshlayout.finishRefresh();
                if (result != null && result.size() > 0) {
                    // a previous empty result may have hidden the list
                    smartrefreshlayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    mAdapter.setDatas(result);
                } else {
                    // A first page with no orders hides the list and shows the empty layout with
                    // error type 5 instead.
                    smartrefreshlayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorLayout.setErrorType(5);
                }
            }
        }
    };

    /**
     * Handles the result of a cancel request started from the adapter.
     */
    Observer<CommonResult> textNameobserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            // The dialog is also hidden in onNext, so it closes whichever callback comes first.
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result != null) {
                // The row is removed only when the flag is true, but the server message is shown
                // either way.
                if (result.isFlag()) {//成功
                    if (-1 != currCancelPos) {
                        mAdapter.removedItem(currCancelPos);//真实删除
                    }
                }
                if (mRecyclerView != null) {
                    Snackbar.make(mRecyclerView, result.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register in onCreate; after unbind the bound fields
        // are null, which the observers' null checks depend on.
        EventBus.getDefault().unregister(this);//解除注册
        unbinder.unbind();
    }
}
