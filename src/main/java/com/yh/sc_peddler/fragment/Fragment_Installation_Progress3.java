/*
 * Shows the current user's installation orders fetched by installOrderGotListForDealer, and lets
 * each row either cancel its order or open its progress detail. sendRequestData loads the list
 * into the inherited observer. The adapter's own callback posts cancellInstallOrder and routes the
 * reply to cancellInstallOrderObserver, which reloads the list when the server reports success.
 * Both requests read the user id from the "user.id" property, which must parse as a long.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.yh.sc_peddler.adapter.Installation_Progress3_Adapter;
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

public class Fragment_Installation_Progress3 extends BaseListFragment<StayPayInstallationBean>  {




    /**
     * Kept so that initView can attach the cancel callback. It is null until getListAdapter runs,
     * so that call has to come before initView.
     */
    private Installation_Progress3_Adapter adapter;

    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<StayPayInstallationBean> getListAdapter() {
        adapter = new Installation_Progress3_Adapter(mActivity);
        return adapter;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        leftDate = new String[]{"门序号"};
        et_earch.setHint(leftDate[0] + "模糊查询");
        ivSearch.setOnClickListener(this);
        ll_search.setVisibility(View.GONE);
        // The adapter reports only the order id, which is sent with the user id to cancel that
        // order.
        adapter.setOnItemClickListener(new Installation_Progress3_Adapter.OnItemClickListener() {

            @Override
            public void onItemClick(long order_id) {
                showWaitDialog();
                String id = AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity)
                        .cancellInstallOrder(Long.parseLong(id), order_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(cancellInstallOrderObserver);


            }

        });
    }

    @Override
    protected void sendRequestData(String reason) {
        super.sendRequestData(reason);
        showWaitDialog();
        String id = AppContext.getInstance().getProperty("user.id");
        RetrofitSingleton.getApiService(mActivity)
                .installOrderGotListForDealer(Long.parseLong(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);


        // A null item opens nothing. Otherwise the detail page gets the bean's id as "order_id".
        StayPayInstallationBean bean = mAdapter.getItem(position);
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("order_id", bean.getId());
            UIHelper.showSimpleBack(mActivity, SimpleBackPage.DoorProgressDetailFragment, bundle, "明细");
        }
    }

    /**
     * The position only becomes the reason string, so 2 gives "2". The request itself sends the
     * same user id whatever the position.
     */
    public void searchItem(int position) {
        sendRequestData(String.valueOf(position));
    }

    /**
     * Shared by every cancel tap. The wait dialog opened before the request is hidden in onNext,
     * onError and onCompleted alike.
     */
    Observer<CommonResult> cancellInstallOrderObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            // Prefixing "" makes the Snackbar text a String even when handle returns null.
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result != null) {
                // Only a successful flag reloads the list, with reason "0". The server message is
                // shown either way, so a refused cancel still tells the user why.
                if (result.isFlag()) {
                    sendRequestData("0");
                }
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }

    };
}
