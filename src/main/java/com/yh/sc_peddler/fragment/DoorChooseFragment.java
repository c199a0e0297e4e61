/*
 * Loads the current user's door orders from the API into a swipe-to-delete list. From the list the
 * user can open a row's detail page, delete a row, or pass the selected rows to the next page.
 * initView wires the refresh layout and the list, initData sends the list request, and
 * wbdListForInstallObserver either fills the adapter or switches to the empty layout. A successful
 * delete resets to page one and calls initData again, so the list is re-fetched rather than edited
 * in place. Pull-to-refresh and tapping the error layout take the same reload path.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.DoorChooseAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.InstallationDoorOrderListBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.interf.OnItemClickListener;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.view.DeleteRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 门型
 */
public class DoorChooseFragment extends BaseFragment {
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.recyclerview)
    DeleteRecyclerView mRecyclerView;
    @BindView(R.id.next_step)
    Button next_step;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    /**
     * Holds the rows on screen; the positions given to the item-click and delete callbacks index
     * into getDatas(), so every row id sent to the server comes from here.
     */
    private DoorChooseAdapter mAdapter;
    /**
     * Reset to 1 on every reload path in this class.
     */
    protected int mCurrentPage = 1;
    /**
     * Picks how the observers end: true finishes the footer and appends rows, false finishes the
     * header and replaces them; every reload path here sets it to false.
     */
    private boolean isLoadMore = false;
    Unbinder unbinder;
    /**
     * Rebuilt on each next_step click and handed over with putSerializable, which is why it is
     * declared as ArrayList rather than List.
     */
    private ArrayList<InstallationDoorOrderListBean> doorList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_door_choose;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super.onCreateView so the fields come from the root view the base class
        // built from getLayoutId; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more just ends the footer animation without sending a request.
                smartrefreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes any open header or footer, then goes back to page one in replace mode
                // before fetching again.
                smartrefreshlayout.closeHeaderOrFooter();
                mCurrentPage = 1;
                isLoadMore = false;
                initData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity,
                DividerItemDecoration.VERTICAL));
        mAdapter = new DoorChooseAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The id is sent as a String under "wbdId"; DoorDetailFragment reads that key and
                // parses it back with Long.parseLong.
                bundle.putString("wbdId", String.valueOf(mAdapter.getDatas().get(position).getId()));
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.DoorDetailFragment, bundle, "明细");
            }

            @Override
            public void onDeleteClick(int position) {
                showWaitDialog();
                // Deletes by the row's id on the IO thread and reports to
                // deleteWbdFromListObserver on the main thread; the row is not removed here, and a
                // successful result triggers a full reload instead.
                RetrofitSingleton.getApiService(mActivity).deleteWbdFromList(mAdapter.getDatas().get(position).getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(deleteWbdFromListObserver);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // A missing or non-numeric property makes Long.parseLong throw NumberFormatException
        // before any request is sent.
        String userId = AppContext.getInstance().getProperty("user.id");
        // subscribeOn moves the call to the IO scheduler and observeOn brings results back to the
        // main thread, so the observer may touch views directly.
        RetrofitSingleton.getApiService(mActivity).wbdListForInstall(Long.parseLong(userId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(wbdListForInstallObserver);
    }

    /**
     * onError and onNext each hide the wait dialog themselves; onCompleted does not, because Rx
     * delivers either onNext then onCompleted, or onError alone.
     */
    Observer<List<InstallationDoorOrderListBean>> wbdListForInstallObserver = new Observer<List<InstallationDoorOrderListBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
            // The field is null once unbind has run, which happens when a response arrives after
            // the view was destroyed.
            if (smartrefreshlayout != null) {
                if (isLoadMore) {
                    smartrefreshlayout.finishLoadMore();
                } else {
                    smartrefreshlayout.finishRefresh();
                }
            }
        }

        @Override
        public void onNext(List<InstallationDoorOrderListBean> result) {
            hideWaitDialog();
            // Returns before touching the adapter when the view has already been unbound.
            if (smartrefreshlayout == null) {
                return;
            }
            if (isLoadMore) {
                smartrefreshlayout.finishLoadMore();
                // A null or empty page in append mode leaves the current rows and visibility
                // unchanged.
                if (result != null && result.size() > 0) {
                    mAdapter.addDatas(result);
                }
            } else {
                smartrefreshlayout.finishRefresh();
                // For example, three returned rows make the list visible, hide the empty layout
                // and replace the adapter's rows with those three.
                if (result != null && result.size() > 0) {
                    smartrefreshlayout.setVisibility(View.VISIBLE);
                    mErrorLayout.setVisibility(View.GONE);
                    mAdapter.setDatas(result);
                } else {
                    // An empty first page hides the list and shows the empty state; the refresh
                    // layout stays hidden until a later load returns rows.
                    smartrefreshlayout.setVisibility(View.GONE);
                    mErrorLayout.setVisibility(View.VISIBLE);
                    mErrorLayout.setErrorType(5);
                }
            }
        }
    };

    /**
     * Unlike the list observer, onCompleted also hides the wait dialog here.
     */
    Observer<CommonResult> deleteWbdFromListObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result != null) {
                // The server's message is shown whether or not the delete succeeded; only a true
                // flag triggers the reload.
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
                // Skips the reload if the view was unbound while the delete was in flight.
                if (result.isFlag() && smartrefreshlayout != null) {
                    smartrefreshlayout.closeHeaderOrFooter();
                    mCurrentPage = 1;
                    isLoadMore = false;
                    initData();
                }
            }
        }
    };

    @Override
    @OnClick({R.id.error_layout, R.id.next_step})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.error_layout:
                // Retry from the empty or error view: error type 2 is set while initData fetches
                // page one again.
                mCurrentPage = 1;
                mState = 1;
                mErrorLayout.setErrorType(2);
                initData();
                break;
            case R.id.next_step:
                // Clearing first keeps repeated taps from adding rows twice. For example, rows
                // whose isSelector() values are 1, 0 and 1 give a list of two.
                doorList.clear();
                if (mAdapter.getDatas() != null) {
                    for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                        if (mAdapter.getDatas().get(i).isSelector() == 1) {
                            doorList.add(mAdapter.getDatas().get(i));
                        }
                    }
                }
                // The next page opens only when at least one row is selected; otherwise a prompt
                // asks the user to pick one first.
                if (doorList != null && doorList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("doorList", doorList);
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.GateNumberFragment, bundle, "门数量");
                    // Closes the current activity right after opening the count page.
                    mActivity.finish();
                } else {
                    Snackbar.make(mActivity.getWindow().getDecorView(), "请先选择门", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, and the observers' null checks on smartrefreshlayout
        // depend on that.
        unbinder.unbind();
    }
}
