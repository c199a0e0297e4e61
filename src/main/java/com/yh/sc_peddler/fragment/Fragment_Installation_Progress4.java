/*
 * Lists installation orders whose work is done for the current user (installOrderJobDoneForDealer)
 * and lets each row confirm its order. The adapter callback posts confirmInstallOrder with the
 * user id and the row's order id. confirmInstallOrder then hides the wait dialog, reloads the list
 * on a successful flag and shows the server's message. A whole-row click does nothing beyond the
 * base class. The user id must be stored in "user.id" as a decimal long, or Long.parseLong throws.
 */
package com.yh.sc_peddler.fragment;

import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.yh.sc_peddler.adapter.Installation_Progress4_Adapter;
import com.yh.sc_peddler.adapter.ListBaseAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseListFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.StayPayInstallationBean;
import com.yh.sc_peddler.utils.PLog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Fragment_Installation_Progress4 extends BaseListFragment<StayPayInstallationBean>  {

    /**
     * Assigned in getListAdapter and read in initView to register the confirm callback, so
     * getListAdapter has to run first.
     */
    private Installation_Progress4_Adapter adapter;

    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<StayPayInstallationBean> getListAdapter() {
        adapter = new Installation_Progress4_Adapter(mActivity);
        return adapter;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        leftDate = new String[]{"门序号"};
        et_earch.setHint(leftDate[0] + "模糊查询");
        ivSearch.setOnClickListener(this);
        ll_search.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new Installation_Progress4_Adapter.OnItemClickListener() {

            @Override
            public void onItemClick(long order_id) {
                // The dialog shown here is closed by confirmInstallOrder in onNext, onError or
                // onCompleted.
                showWaitDialog();
                String id = AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity)
                        .confirmInstallOrder(Long.parseLong(id), order_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(confirmInstallOrder);

            }

        });
    }

    @Override
    protected void sendRequestData(String reason) {
        super.sendRequestData(reason);
        showWaitDialog();
        String id = AppContext.getInstance().getProperty("user.id");
        RetrofitSingleton.getApiService(mActivity)
                .installOrderJobDoneForDealer(Long.parseLong(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
    }

    /**
     * The position is sent only as the reason text, so 0 becomes "0". The list request does not
     * use it.
     */
    public void searchItem(int position) {
        sendRequestData(String.valueOf(position));
    }

    Observer<CommonResult> confirmInstallOrder = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            // handle turns the Throwable into display text, and "" + keeps the Snackbar argument a
            // String.
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result != null) {
                // A false flag leaves the list as it is but still shows the message, so the user
                // sees why the confirm failed.
                if (result.isFlag()) {
                    sendRequestData("0");
                }
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }

    };
}
