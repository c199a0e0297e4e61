/*
 * Runs a tail payment in three steps. initData loads the server's payment channels into wx_app_id
 * and ms_id, the user picks a row, and pay asks the server for payment data that payObserver hands
 * to the CMBC page or to WeChat. A channel id of 0 means the channel is not offered; it decides
 * both which rows are visible and whether pay goes ahead. EventBus is registered in onCreate so
 * that WeChat's result can reach onEventMainThread, and waitingCallback is the single place where
 * a successful payment ends.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.PayInformationResult;
import com.yh.sc_peddler.bean.PaymentChannelLitResult;
import com.yh.sc_peddler.mspay.MSPayActivity;
import com.yh.sc_peddler.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pays the tail of orders (PayTailFragment's list): reads OUTTRADENO, IDS, MONEY and
 * COMMODITYTYPE like BeforePayFragment, offers the payment channels the server lists and hands the
 * payment to the CMBC page or WeChat. Only their success callback ("wxpayscuss" / onSuccess) marks
 * the orders paid ("paysuccess"); leaving without it posts "payfailepressback".
 */
public class BeforePayFragment3 extends BaseFragment {
    @BindView(R.id.rb_wxpay)
    RadioButton rbWxpay;
    @BindView(R.id.rb_alpay)
    RadioButton rbAlpay;
    @BindView(R.id.rb_mspay)
    RadioButton rbMspay;
    @BindView(R.id.ll_wxpay)
    LinearLayout llWxpay;
    @BindView(R.id.ll_alpay)
    LinearLayout llAlpay;
    @BindView(R.id.ll_mspay)
    LinearLayout llMspay;
    @BindView(R.id.tv_save_order)
    TextView tvSaveOrder;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    Unbinder unbinder;

    /**
     * The selected channel, "MS" or "WX". It starts as "MS", so pay has a channel even before the
     * list arrives.
     */
    private String payType = "MS";
    private String out_trade_no;
    private String idS;
    private String money;
    private String commodityType;
    /**
     * Channel ids from getPaymentChannelLit. Each stays 0 until a matching non-instalment channel
     * is found, and 0 blocks payment through that channel.
     */
    private long wx_app_id;
    private long ms_id;
    /**
     * Becomes true only when waitingCallback's delay ends; until then a back press still reports
     * the order as unpaid.
     */
    private boolean isPaysuccess = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_before_pay_door;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Any other string event on the bus is ignored here.
        if ("wxpayscuss".equals(event)) {
            waitingCallback();
        }
    }

    @Override
    public void initView(View view) {
        // No Alipay order is made for a tail payment.
        llAlpay.setVisibility(View.GONE);
        // The MS row is checked before the channel list arrives; channelObserver may switch the
        // choice to WX.
        selectChannel("MS");
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            out_trade_no = bundle.getString("OUTTRADENO");
            idS = bundle.getString("IDS");
            money = bundle.getString("MONEY");
            commodityType = bundle.getString("COMMODITYTYPE");
            tvMoney.setText(money);
        }
        // The wait dialog is hidden by channelObserver in onNext, onError or onCompleted.
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity).getPaymentChannelLit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channelObserver);
    }

    private void selectChannel(String type) {
        payType = type;
        // Both radio buttons are set by hand, so only the one matching type is checked and Alipay
        // never is.
        rbWxpay.setChecked("WX".equals(type));
        rbMspay.setChecked("MS".equals(type));
        rbAlpay.setChecked(false);
    }

    @OnClick({R.id.ll_wxpay, R.id.ll_mspay, R.id.tv_save_order})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_wxpay:
                selectChannel("WX");
                break;
            case R.id.ll_mspay:
                selectChannel("MS");
                break;
            case R.id.tv_save_order:
                pay();
                break;
        }
    }

    private void pay() {
        // Needs a money value and at least one of the ids or the order number. For example, money
        // "100" with empty ids but a set order number still goes ahead.
        if (StringUtils.isEmpty(money) || (StringUtils.isEmpty(idS) && StringUtils.isEmpty(out_trade_no))) {
            showToast("订单信息不完整");
            return;
        }
        // The chosen channel's id; it stays 0 if the list failed to load or lacked that channel.
        long channel = "WX".equals(payType) ? wx_app_id : ms_id;
        if (channel == 0) {
            showToast("该支付方式暂不可用");
            return;
        }
        // The ids take precedence over the order number when both are present.
        String ids = StringUtils.isEmpty(idS) ? out_trade_no : idS;
        showWaitDialog();
        // For METALS the ids go to getComponentPaymentInfo; with ids "5" and MS chosen, it sends
        // ("5", ms_id).
        if ("METALS".equals(commodityType)) {
            RetrofitSingleton.getApiService(mActivity).getComponentPaymentInfo(ids, channel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(payObserver);
        } else {
            // door orders are paid by their order number, as BeforePayFragment does
            RetrofitSingleton.getApiService(mActivity).getPayInformation(StringUtils.isEmpty(out_trade_no) ? ids : out_trade_no, channel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(payObserver);
        }
    }

    Observer<PaymentChannelLitResult> channelObserver = new Observer<PaymentChannelLitResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            // ErrorHandler.handle turns the error into text; the "" + keeps the result a string
            // even when it is null.
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + ErrorHandler.handle(e), Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(PaymentChannelLitResult result) {
            hideWaitDialog();
            if (result != null && result.getStatus() && result.getData() != null) {
                // Only non-instalment WX_APP and CMBC_H5 entries count, and if several match, the
                // last one's id wins. For example, a list with WX_APP id 7 (instalment 0) and
                // CMBC_H5 with instalment 1 leaves wx_app_id at 7 and ms_id at 0.
                for (int i = 0; i < result.getData().size(); i++) {
                    if ("WX_APP".equals(result.getData().get(i).getPaymentType()) && result.getData().get(i).getIsInstalmentPayment() == 0) {
                        wx_app_id = result.getData().get(i).getId();
                    }
                    if ("CMBC_H5".equals(result.getData().get(i).getPaymentType()) && result.getData().get(i).getIsInstalmentPayment() == 0) {
                        ms_id = result.getData().get(i).getId();
                    }
                }
            }
            // The reply can arrive after onDestroyView has unbound the views. The ids are still
            // kept, but the rows are not touched.
            if (llWxpay == null) {
                return;
            }
            llWxpay.setVisibility(wx_app_id == 0 ? View.GONE : View.VISIBLE);
            llMspay.setVisibility(ms_id == 0 ? View.GONE : View.VISIBLE);
            // If only WeChat is offered, its row is chosen. If neither channel is offered, both
            // rows are hidden and pay refuses with a toast.
            if (ms_id == 0 && wx_app_id != 0) {
                selectChannel("WX");
            }
        }
    };

    Observer<PayInformationResult> payObserver = new Observer<PayInformationResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + ErrorHandler.handle(e), Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(PayInformationResult result) {
            hideWaitDialog();
            if (result == null) {
                return;
            }
            if (result.getStatus() && result.getData() != null) {
                // The CMBC data is checked first, so a reply that carries both opens the CMBC
                // page.
                if (result.getData().getCmbcPayInfo() != null) {
                    MSPayActivity.launchActivity(mActivity, result.getData().getCmbcPayInfo().getSingData(),
                            result.getData().getCmbcPayInfo().getCmbcNotifyUrl(), new MSPayActivity.MSPayCallback() {
                                @Override
                                public void onSuccess() {
                                    waitingCallback();
                                }

                                @Override
                                public void onCancel() {
                                    // Cancelling only tells the user; the page stays open and no
                                    // event is posted.
                                    Snackbar.make(mActivity.getWindow().getDecorView(), "取消支付", Snackbar.LENGTH_SHORT).show();
                                }
                            });
                } else if (result.getData().getWxAppInfo() != null) {
                    payWx(result.getData().getWxAppInfo());
                }
            } else {
                // A failed status shows the server's message and leaves the page open.
                Snackbar.make(mActivity.getWindow().getDecorView(), "" + result.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    private void payWx(final PayInformationResult.Data.WxAppInfo wxAppInfo) {
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(mActivity, null);
        // The app id from the server reply is registered before the installed check and the
        // request.
        wxApi.registerApp(wxAppInfo.getAppid());
        if (wxApi.isWXAppInstalled()) {
            PayReq payReq = new PayReq();
            payReq.appId = wxAppInfo.getAppid();
            payReq.partnerId = wxAppInfo.getPartnerId();
            payReq.prepayId = wxAppInfo.getPrepayid();
            payReq.nonceStr = wxAppInfo.getNoncestr();
            payReq.timeStamp = wxAppInfo.getTimestamp();
            payReq.packageValue = wxAppInfo.getPackageValue();
            payReq.sign = wxAppInfo.getSign();
            // Every PayReq field comes unchanged from the server's WxAppInfo. sendReq only hands
            // the request to WeChat, so this method gets no result.
            wxApi.sendReq(payReq);
        } else {
            Toast.makeText(mActivity, "请安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    private void waitingCallback() {
        // Shows success at once, then waits 2000 ms before marking the payment done, posting
        // "paysuccess" and closing the activity.
        showWaitDialog();
        Snackbar.make(mActivity.getWindow().getDecorView(), "支付成功", Snackbar.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideWaitDialog();
                isPaysuccess = true;
                EventBus.getDefault().post("paysuccess");
                mActivity.finish();
            }
        }, 2000);
    }

    @Override
    public boolean onBackPressed() {
        // After a success the activity finishes itself, so this only reports leaving without
        // payment.
        if (!isPaysuccess) {
            EventBus.getDefault().post("payfailepressback");
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, "wxpayscuss" events no longer reach this fragment.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
