/*
 * Shows the installer's current expiry date and lets them request a recharge order for a one-year
 * plan. Tapping the year row sets payType to 1. Tapping save asks the API for an order number for
 * the stored user id and that type. A successful result opens InstallerTopUpPayFragment with the
 * order id and price. The expiry text is filled from the current user in initData, and again
 * whenever any String arrives on the EventBus, so the date shown is refreshed after the pay screen
 * updates the user and posts its result.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.InstallOrderCommonResult;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstallerRechargeFragment extends BaseFragment {


    @BindView(R.id.until_time)
    TextView until_time;
    @BindView(R.id.ll_year1)
    LinearLayout ll_year1;
    @BindView(R.id.rb_year1)
    RadioButton rb_year1;
    @BindView(R.id.tv_save_order)
    TextView tv_save_order;

    /**
     * Sent to getRechargeOrderNo; the only value ever assigned is 1, from the single year row.
     */
    private int payType=1;

    Unbinder unbinder;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_installer_recharge;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes so that onEventMainThread receives String posts; the matching unregister call
        // is in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout first; the bound view fields stay null until this
        // call, and the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(String entity) {

        User user = AppContext.getInstance().getCurrentUser();
        // With no user or no date, the previous text is left as it was.
        if (null != user && null != user.getUntilDate()) {
            until_time.setText(user.getUntilDate());
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Preselected to match the initial payType of 1.
        rb_year1.setChecked(true);
    }

    @Override
    public void initData() {
        super.initData();
        User user = AppContext.getInstance().getCurrentUser();
        if (null != user && null != user.getUntilDate()) {
            until_time.setText(user.getUntilDate());
        }
    }

    @Override
    @OnClick({R.id.ll_year1,R.id.tv_save_order})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_year1:
                payType=1;
                rb_year1.setChecked(true);
                break;
            case R.id.tv_save_order:
                showWaitDialog();
                // The id is stored as text, and Long.parseLong throws NumberFormatException on
                // null or non-numeric input.
                String userId = AppContext.getInstance().getProperty("user.id");
                // The request runs on the io scheduler, and results are delivered on the main
                // thread so the observer can touch dialogs and views.
                RetrofitSingleton.getApiService(mActivity).getRechargeOrderNo(Long.parseLong(userId),payType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getRechargeOrderNoObserver);
                break;

        }
    }
    /**
     * One observer is reused for every save tap. Each terminal path hides the wait dialog, and a
     * result whose flag is false is dropped without any message.
     */
    Observer<InstallOrderCommonResult> getRechargeOrderNoObserver = new Observer<InstallOrderCommonResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh","onCompleted");
        }
        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String message = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(),message+"",Snackbar.LENGTH_SHORT).show();
        }
        @Override
        public void onNext(InstallOrderCommonResult installOrderCommonResult) {
            hideWaitDialog();
            if (installOrderCommonResult != null && installOrderCommonResult.isFlag()){
                Bundle bundle = new Bundle();
                // getData carries the order id. Both values go in as strings under the keys
                // "orderId" and "price", which InstallerTopUpPayFragment.initData reads back.
                bundle.putString("orderId",installOrderCommonResult.getData());
                bundle.putString("price",installOrderCommonResult.getPrice());
                UIHelper.showSimpleBack(mActivity,SimpleBackPage.InstallerTopUpPayFragment,bundle,"支付");
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
