/*
 * Lists the dealer's installation orders that are in progress, with a per-row cancel action and a
 * tap-through to the order detail page. Requests use the "user.id" property and deliver to the
 * base class observer. A cancel the server reports as successful reloads the list. No request is
 * sent from initView, so loading depends on sendRequestData being called by the base class or
 * through searchItem.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.yh.sc_peddler.adapter.Installation_Progress2_Adapter;
import com.yh.sc_peddler.adapter.ListBaseAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseListFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.StayPayInstallationBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 安装中
 */
public class Fragment_Installation_Progress2 extends BaseListFragment<StayPayInstallationBean> {
    private Installation_Progress2_Adapter adapter;
    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<StayPayInstallationBean> getListAdapter() {
        // The adapter is stored in a field because initView attaches the cancel listener to it.
        adapter = new Installation_Progress2_Adapter(mActivity);
        return adapter;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        leftDate = new String[]{"门序号"};
        et_earch.setHint(leftDate[0] + "模糊查询");
        ivSearch.setOnClickListener(this);
        ll_search.setVisibility(View.GONE);

        adapter.setOnItemClickListener(new Installation_Progress2_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(long order_id) {
                // The wait dialog is shown before the cancel request; onNext, onError and
                // onCompleted each hide it.
                showWaitDialog();
                // Long.parseLong throws NumberFormatException if user.id is missing or not
                // numeric, so the request is never sent.
                String s = AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity)
                        .cancellInstallOrder(Long.parseLong(s), order_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(cancellInstallOrderObserver);
            }
        });
    }

    Observer<CommonResult> cancellInstallOrderObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT)
                    .show();
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult user) {
            hideWaitDialog();
            if(user!=null) {
                // The list is reloaded only on success; the server's message is shown in both
                // cases.
                if (user.isFlag()) {
                    sendRequestData("0");
                }
                Snackbar.make(mActivity.getWindow().getDecorView(), user.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void sendRequestData(String type) {
        super.sendRequestData(type);
        showWaitDialog();
        String user_id = AppContext.getInstance().getProperty("user.id");
        // The request sends only the user id. The type argument is used only by the base class, so
        // the position given to searchItem does not change what is requested.
        RetrofitSingleton.getApiService(mActivity)
                .installOrderListForDealer(Long.parseLong(user_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        StayPayInstallationBean item = mAdapter.getItem(position);
        ///跳转
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("order_id", item.getId());///订单详情
            // This opens the order detail page, which reads the id under the key "order_id".
            UIHelper.showSimpleBack(mActivity, SimpleBackPage.DoorProgressDetailFragment, bundle, "明细");
        }
    }

    public void searchItem(int position) {
        sendRequestData(String.valueOf(position));
    }
}
