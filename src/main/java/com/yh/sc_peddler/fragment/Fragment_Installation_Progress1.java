/*
 * Lists installation orders awaiting payment for the dealer stored as "user.id", and lets a row's
 * button cancel an order. sendRequestData fetches the whole list, which is delivered to the base
 * class observer. A cancel the server reports as successful, or a "paysuccess" event on EventBus,
 * reloads the list. The fragment registers with EventBus in initView and unregisters in
 * onDestroyView, so the two calls must stay paired. Tapping a row opens the order detail page with
 * its id.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.yh.sc_peddler.adapter.Installation_Progress1_Adapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 待付款
 */
public class Fragment_Installation_Progress1 extends BaseListFragment<StayPayInstallationBean> {
    private Installation_Progress1_Adapter adapter;

    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<StayPayInstallationBean> getListAdapter() {
        // The adapter is kept in a field so that initView can attach the cancel listener. This
        // method must therefore have run before initView uses adapter.
        adapter = new Installation_Progress1_Adapter(mActivity);
        return adapter;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registration is removed in onDestroyView. Registering the same object twice without
        // unregistering makes EventBus throw.
        EventBus.getDefault().register(this);

        leftDate = new String[]{"门序号"};
        et_earch.setHint(leftDate[0] + "模糊查询");
        ivSearch.setOnClickListener(this);
        ll_search.setVisibility(View.GONE);

        adapter.setOnItemClickListener(new Installation_Progress1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(long order_id) {
                showWaitDialog();
                String s = AppContext.getInstance().getProperty("user.id");
                // Long.parseLong throws NumberFormatException if the user.id property is missing
                // or not numeric.
                RetrofitSingleton.getApiService(mActivity)
                        .cancellInstallOrder(Long.parseLong(s), order_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(cancellInstallOrderObserver);
            }
        });

        // Loads the first list as soon as the view is set up.
        sendRequestData("0");
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event. Any
     * string other than "paysuccess" is ignored.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if("paysuccess".equals(event)){
            sendRequestData("0");
        }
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
                // The list is reloaded only when the server reports success, but the server's
                // message is shown either way.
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
        // The request carries only the user id; the type argument reaches only the base class.
        RetrofitSingleton.getApiService(mActivity)
                .unpaidInstallOrderListForDealer(Long.parseLong(user_id))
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
            // The detail page reads the order id under the key "order_id".
            bundle.putLong("order_id", item.getId());///订单详情
            UIHelper.showSimpleBack(mActivity, SimpleBackPage.DoorProgressDetailFragment, bundle, "明细");
        }
    }

    public void searchItem(int position) {
        sendRequestData(String.valueOf(position));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
