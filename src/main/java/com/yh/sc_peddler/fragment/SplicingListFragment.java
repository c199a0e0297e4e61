/*
 * Shows a two-column grid of SplicingBean items fetched for the user id stored in the app
 * properties, and lets a long press cancel one item after confirmation. initView wires up
 * pull-to-refresh, the adapter, the long-press handler and a broadcast receiver. Pull-to-refresh
 * and the receiver both call initData, whose result reaches listObserver on the main thread. A
 * confirmed cancel goes through delObserver, which marks the remembered row as CANCELLED in place
 * instead of reloading the list. The receiver registered in initView is unregistered in
 * onDestroyView, so those two calls must stay paired.
 */
package com.yh.sc_peddler.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.SplicingListAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.SplicingBean;
import com.yh.sc_peddler.dialog.DialogHelp;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplicingListFragment extends BaseFragment{

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.drawer_layout)
    RelativeLayout drawerLayout;
    /**
     * Holds the ButterKnife binding made in onCreateView, so onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;

    private SplicingListAdapter adapter;
    /**
     * Adapter position of the latest long press, which delObserver reads when the cancel reply
     * arrives. A second long press before that reply moves the status update to the newer row.
     */
    private int removeItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basesmart_recycleview;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view that the superclass returns, so the bound fields are only
        // usable after this line.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh header closes at once rather than waiting for the request, and the
                // wait dialog shown by initData marks progress instead.
                refreshLayout.finishRefresh();
                initData();
            }
        });

        //RecycleView配置

        //设置列表布局管理器
        recycleview.setLayoutManager(new GridLayoutManager(mActivity, 2));
        //设置item 动画
        recycleview.setItemAnimator(new DefaultItemAnimator());
        //初始化列表适配器
        adapter = new SplicingListAdapter(R.layout.item_splicing, null);
        // The adapter starts with no data, and rows arrive only through setNewData in
        // listObserver.
        recycleview.setAdapter(adapter);

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick( BaseQuickAdapter adapter, View view, final int position) {
                // The bean is captured here, so the dialog's click cancels the item that was
                // pressed even if removeItem changes later.
                final SplicingBean item = (SplicingBean) adapter.getItem(position);
                removeItem = position;
                DialogHelp.getConfirmDialog(mActivity, "确定取消该拼单么?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showWaitDialog();
                        String userId = AppContext.getInstance().getProperty("user.id");
                        // Long.parseLong throws NumberFormatException if the stored user id is
                        // missing or not numeric, and this happens before the request is sent.
                        RetrofitSingleton.getApiService(mActivity).closePdd(Long.parseLong(userId), item.getId()).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(delObserver);
                    }
                }).show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        // Another screen can send this action to make this list reload; the receiver is registered
        // on the activity here and unregistered in onDestroyView, so it lives as long as this view.
        IntentFilter filter = new IntentFilter("PDDSPLICINGLIST");
        // Registers on the activity rather than the fragment, so every registration needs the
        // matching unregister in onDestroyView.
        mActivity.registerReceiver(mReceiver, filter);
    }
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PDDSPLICINGLIST")){
                initData();
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        String userId = AppContext.getInstance().getProperty("user.id");
        showWaitDialog();
        // Runs the request on the IO scheduler and delivers the result on the main thread, because
        // listObserver touches views.
        RetrofitSingleton.getApiService(mActivity).getPddList(Long.parseLong(userId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listObserver);
    }

    /**
     * A single observer instance is reused for every cancel request.
     */
    Observer<CommonResult> delObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody + "", Snackbar.LENGTH_SHORT)
                    .show();

        }

        @Override
        public void onNext(CommonResult result) {
            showToast(result.getMsg());
            if (result.isFlag()){
                // Updates the row in place rather than reloading the list. For example, a
                // successful cancel after a long press at position 3 sets item 3 to CANCELLED and
                // rebinds only that row.
                adapter.getData().get(removeItem).setStatus("CANCELLED");
                adapter.notifyItemChanged(removeItem);
            }
        }
    };

    Observer<List<SplicingBean>> listObserver = new Observer<List<SplicingBean>>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody + "", Snackbar.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onNext(List<SplicingBean> splicingBean) {
            // A reply can arrive after onDestroyView, when unbind has already nulled the bound
            // fields, so it is dropped here.
            if (recycleview == null) {
                return;
            }
            // A null or empty list clears the old data and shows the empty view.
            if (splicingBean != null && splicingBean.size() > 0){
                recycleview.removeAllViews();
                adapter.setNewData(splicingBean);
            }else {
                EmptyLayout emptyLayout = new EmptyLayout(mActivity);
                emptyLayout.setErrorType(5);
                emptyLayout.setErrorMessage("暂无数据");
                // Clearing the data first is what lets the empty view appear instead of stale
                // rows.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyLayout);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Must mirror the registration in initView, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        mActivity.unregisterReceiver(mReceiver);
    }
}
