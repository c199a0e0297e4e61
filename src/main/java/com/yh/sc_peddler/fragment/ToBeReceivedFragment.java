/*
 * Shows the signed-in user's paid orders awaiting receipt in a pull-to-refresh list, 20 per page,
 * with the same paging and cancel flow as the unpaid list. It requests status "PAID" through
 * getUnpaid. A "paysuccess" message, refresh, load more and the first load all go to
 * DetailObserver, which uses mCurrentPage and isLoadMore to replace, append or show the empty
 * layout. A cancel tap records the row in currCancelPos, and textNameobserver removes it when the
 * server's flag is true.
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
import com.yh.sc_peddler.adapter.ToBeReceivedAdapter;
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
 * 待收货
 */

public class ToBeReceivedFragment extends BaseFragment {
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
     * Last requested page, starting at 1. Refresh and the pay event reset it, load more raises it
     * first, and a failed load more undoes that raise.
     */
    int mCurrentPage = 1;
    private ToBeReceivedAdapter mAdapter;
    /**
     * Decides in DetailObserver whether the response is appended or replaces the list, and whether
     * the footer or the header is finished.
     */
    private boolean isLoadMore = false;//判断是否加载的是更多
    /**
     * Position of the row being cancelled; -1 until the first cancel tap, so a result before that
     * removes nothing.
     */
    private int currCancelPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_recycleview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    //接收事件
    @Subscribe
    public void onEventMainThread(String event) {
        // A payment means a new paid order, so the list reloads from page 1 as a replace; other
        // posted strings are ignored.
        if ("paysuccess".equals(event)) {
            showWaitDialog();
            mCurrentPage = 1;
            isLoadMore = false;
            // A missing or non-numeric user id makes Long.parseLong throw NumberFormatException.
            final String userId = AppContext.getInstance().getProperty("user.id");
            RetrofitSingleton.getApiService(mActivity).getUnpaid(Long.parseLong(userId), "PAID", mCurrentPage, 20)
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
                // Example: with page 2 shown, this requests page 3; if that fails, onError brings
                // the counter back to 2 so the next pull asks for page 3 again.
                mCurrentPage++;
                isLoadMore = true;
                final String userId = AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity).getUnpaid(Long.parseLong(userId), "PAID", mCurrentPage, 20)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DetailObserver);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down discards all loaded pages and asks for page 1 again.
                smartrefreshlayout.closeHeaderOrFooter();
                showWaitDialog();
                mCurrentPage = 1;
                isLoadMore = false;
                final String userId = AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity).getUnpaid(Long.parseLong(userId), "PAID", mCurrentPage, 20)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DetailObserver);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));

        mAdapter = new ToBeReceivedAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnCancelClickListerner(new ToBeReceivedAdapter.OnCancelClickListerner() {
            @Override
            public void onCancelClick(int pos, OrderInfo orderInfo) {
                // Saved for textNameobserver, which only receives the server result and not the
                // clicked row.
                currCancelPos = pos;
                showWaitDialog();
                // The cancel call identifies the order by its out trade number and type.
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
        // Handled as a replace, since isLoadMore is false until the first load more.
        RetrofitSingleton.getApiService(mActivity).getUnpaid(Long.parseLong(userId), "PAID", mCurrentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DetailObserver);
    }

    /**
     * Shared by every page request in this fragment.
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
            // Rolls the page back only for a failed load more; a failed refresh is still on page
            // 1.
            if (isLoadMore) {
                mCurrentPage--;
            }

            // Null once the views are unbound; otherwise only the indicator of the failed request
            // is closed.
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
            // A response arriving after the view is gone only dismisses the dialog.
            if (smartrefreshlayout == null) {
                return;
            }

            if (isLoadMore) {
                smartrefreshlayout.finishLoadMore();
                // A null or empty extra page leaves the list unchanged.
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
                    // No orders on page 1 swaps the list for the empty layout, error type 5.
                    smartrefreshlayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorLayout.setErrorType(5);
                }
            }
        }
    };

    Observer<CommonResult> textNameobserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            // onNext also hides the dialog, so it closes on whichever callback arrives first.
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            ErrorHandler.handle(e);
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result != null) {
                // A row is removed only on a true flag; the server message is shown in both cases.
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
        EventBus.getDefault().unregister(this);//解除注册
        // Clears the bound views, which the null checks in the observers rely on.
        unbinder.unbind();
    }
}
