/*
 * Shows a paged list of paid orders in a pull-to-refresh RecyclerView. initData, pull-to-refresh
 * and load-more each request a page of 20 on an IO thread, and DetailObserver receives the list on
 * the main thread. The observer reads the shared fields mCurrentPage and isLoadMore, so each path
 * must set them before it subscribes. They decide whether the page is appended, replaces the list,
 * or leaves only the empty layout visible. textNameobserver handles a result that carries a flag
 * and a message, and it removes the row that the cancel listener recorded.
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
import com.yh.sc_peddler.adapter.ToBePaidAdapter2;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.OrderInfo;
import com.yh.sc_peddler.utils.PLog;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayTailFragment extends BaseFragment {
    @BindView(R.id.ll_draw)
    ScrollView llDraw;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;

    private ToBePaidAdapter2 mAdapter;
    Unbinder unbinder;
    /**
     * Page numbers start at 1. onRefresh resets the counter to 1, and each load-more adds 1 before
     * its request.
     */
    int mCurrentPage = 1;
    /**
     * Load-more sets this to true and refresh sets it to false. initData leaves it unchanged, so
     * an initData result goes to whichever branch the last pull selected.
     */
    private boolean isLoadMore = false;

    private int currCancelPos = -1;// 点击取消的 item 位置，-1 表示无

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_recycleview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContainer = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mContainer);
        return mContainer;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        llDraw.setVisibility(View.GONE);
        // The footer and header give the layout its pull-up load-more and pull-down refresh
        // indicators, which the listener below responds to.
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                showWaitDialog();
                // The page is advanced before the response arrives and is rolled back in onError if
                // the request fails.
                mCurrentPage++;
                isLoadMore = true;
                AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity)
                        .getUPartPaidOrder(mCurrentPage, 20)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DetailObserver);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any header or footer that is still open is closed first, so an unfinished
                // load-more animation does not overlap the refresh.
                smartrefreshlayout.closeHeaderOrFooter();
                showWaitDialog();
                // With the page at 1 and isLoadMore false, onNext replaces the adapter's data
                // instead of appending to it.
                mCurrentPage = 1;
                isLoadMore = false;
                AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity)
                        .getUPartPaidOrder(mCurrentPage, 20)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DetailObserver);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mAdapter = new ToBePaidAdapter2(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // A tap on the error layout runs initData again, which requests the page number
        // mCurrentPage currently holds.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        mAdapter.setOnCancelClickListerner(new ToBePaidAdapter2.OnCancelClickListerner() {
            @Override
            public void onCancelClick(int pos, OrderInfo orderInfo) {
                // textNameobserver.onNext reads this position and removes that row when a result
                // with a true flag arrives.
                currCancelPos = pos;
                showWaitDialog();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        AppContext.getInstance().getProperty("user.id");
        // The request runs on an IO thread, and the result reaches DetailObserver on the main
        // thread, where views may be touched.
        RetrofitSingleton.getApiService(mActivity)
                .getUPartPaidOrder(mCurrentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DetailObserver);
    }

    /**
     * This one observer is shared by every page request, so it decides what to do from isLoadMore
     * as it stands when the reply arrives.
     */
    Observer<List<OrderInfo>> DetailObserver = new Observer<List<OrderInfo>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");

        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String msg = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + msg, Snackbar.LENGTH_SHORT).show();
            // Example: load-more moved the page from 2 to 3 and the call failed, so the counter
            // goes back to 2 and the next pull asks for page 3 again.
            if (isLoadMore) {
                mCurrentPage--;
            }
            // The bound views are null after onDestroyView unbinds them, so a late reply has to
            // check before it finishes the layout's animation.
            if(smartrefreshlayout!=null) {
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
            // After the view is gone, the reply only hides the dialog and is then dropped.
            if (smartrefreshlayout == null) {
                return;
            }
            // On load-more, a null or empty page adds nothing and the rows already shown stay as
            // they are.
            if (isLoadMore) {
                smartrefreshlayout.finishLoadMore();
                if (result != null && result.size() > 0) {
                    mAdapter.addDatas(result);
                }
            } else {
                smartrefreshlayout.finishRefresh();
                if (result != null && result.size() > 0) {
                    smartrefreshlayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    mAdapter.setDatas(result);
                } else {
                    // An empty first page hides the list and shows the error layout with type 5,
                    // a tap on which loads the first page again.
                    smartrefreshlayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorLayout.setErrorType(5);
                }
            }


        }
    };

    /**
     * Handles a response whose flag says whether the operation succeeded. Its message is shown in
     * a Snackbar either way.
     */
    Observer<CommonResult> textNameobserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            String error = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + error, Snackbar.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result != null) {
                if (result.isFlag()) {
                    // The row is removed only when a position was recorded. -1 means no cancel
                    // click has happened.
                    if (-1 != currCancelPos) {
                        mAdapter.removedItem(currCancelPos);
                    }
                }
                Snackbar.make(mRecyclerView, result.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why both observers check smartrefreshlayout
        // before using it.
        unbinder.unbind();
    }

}
