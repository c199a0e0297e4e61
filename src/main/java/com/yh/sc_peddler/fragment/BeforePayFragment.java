/*
 * Lets the user pick a payment channel for an order whose details arrive in the fragment
 * arguments, asks the server for payment data, and hands that data to the matching payment flow.
 * initData reads the arguments and loads the channel list; that observer stores wx_app_id and
 * ms_id and hides the rows of channels the server does not offer. Tapping the submit button
 * combines payType, commodityType and those ids to call getComponentPaymentInfo or
 * getPayInformation, and the getPayInformation observer then opens MSPayActivity or sends a WeChat
 * request. Success comes back through MSPayCallback or an EventBus string and ends in
 * waitingCallback, which posts "paysuccess" and finishes the activity; isPaysuccess decides
 * whether a back press posts the failure event instead.
 */
package com.yh.sc_peddler.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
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

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.alipay.AuthResult;
import com.yh.sc_peddler.alipay.PayResult;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.PayBean;
import com.yh.sc_peddler.bean.PayInformationResult;
import com.yh.sc_peddler.bean.PaymentChannelLitResult;
import com.yh.sc_peddler.mspay.MSPayActivity;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BeforePayFragment extends BaseFragment {
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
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
    /**
     * Compared against "WX", "ALI" and "MS" throughout; initView overwrites this default with
     * "MS", so MS is the selection a user starts with.
     */
    private String payType = "WX";
    Unbinder unbinder;
    /**
     * out_trade_no, idS, doorids, money, commodityType and orderId are filled only from the
     * arguments bundle in initData and stay null when no bundle is passed.
     */
    private String out_trade_no;
    private String idS;
    private String money;
    private String commodityType;
    /**
     * Values for Message.what, used to route background results through mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private String orderId;
    private String doorids;
    /**
     * Channel ids picked from the channel list; both stay 0 until it arrives, and a 0 after the
     * list is read hides that channel's row.
     */
    private long wx_app_id;
    private long ms_id;
    /**
     * Set only by the two success paths; onBackPressed reads it to decide whether to report a
     * failed payment.
     */
    private boolean isPaysuccess = false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_before_pay_door;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Marks success before finishing so state matches the "paysuccess" event
                        // that follows.
                        isPaysuccess = true;
                        Toast.makeText(mActivity, "支付成功，示例环保木门，卫浴门禁用语音备注，敬请留意订单详情！",Toast.LENGTH_LONG).show();
                        // Same event string that waitingCallback posts, so listeners see one
                        // success signal whichever channel was used.
                        EventBus.getDefault().post("paysuccess");
                        mActivity.finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                            Toast.makeText(mActivity, "支付失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(mActivity, "授权成功\n"+ String.format("authCode:%s", authResult.getAuthCode()),Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(mActivity,"授权失败" + String.format("authCode:%s", authResult.getAuthCode()),Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive the success string for WeChat payments.
        EventBus.getDefault().register(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    /**
     * Receives every String posted on the default bus; only "wxpayscuss" acts, running the same
     * delayed success flow as the MS callback.
     */
    @Subscribe
    public void onEventMainThread(String event){
        if("wxpayscuss".equals(event)){
            waitingCallback();
        }
    }
    @Override
    public void initView(View view) {
        super.initView(view);
        // Preselects MS and keeps the three radio buttons consistent with payType.
        payType = "MS";
        rbWxpay.setChecked(false);
        rbMspay.setChecked(true);
        rbAlpay.setChecked(false);
    }
    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle!=null){
            out_trade_no = bundle.getString("OUTTRADENO");
            idS = bundle.getString("IDS");
            doorids = bundle.getString("DOORIDS");
            money = bundle.getString("MONEY");
            commodityType = bundle.getString("COMMODITYTYPE");
            orderId = bundle.getString("orderId");

            // True only for commodityType "DOOR" with a null orderId; for example a DOOR order
            // without orderId hides the MS row, while a METALS order keeps it.
            if(!"METALS".equals(commodityType)&&"DOOR".equals(commodityType)&&orderId==null){
                llMspay.setVisibility(View.GONE);
            }
            tvMoney.setText(money);
        }
        // The channel list is requested on every initData; its observer may hide the WX or MS row
        // after the arguments have been applied.
        RetrofitSingleton.getApiService(mActivity).getPaymentChannelLit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getPaymentChannelLitObserver);
    }

    @OnClick({R.id.ll_wxpay, R.id.ll_alpay,R.id.ll_mspay, R.id.tv_save_order})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_wxpay:
                payType = "WX";
                rbWxpay.setChecked(true);
                rbMspay.setChecked(false);
                rbAlpay.setChecked(false);

                break;
            case R.id.ll_alpay:
                payType = "ALI";
                rbWxpay.setChecked(false);
                rbMspay.setChecked(false);
                rbAlpay.setChecked(true);
                break;
            case R.id.ll_mspay:
                payType = "MS";
                rbWxpay.setChecked(false);
                rbMspay.setChecked(true);
                rbAlpay.setChecked(false);
                break;
            case R.id.tv_save_order:
                // payType can still be "MS" from initView after the MS row was hidden, so this
                // guard stops a submit on a channel that is not shown.
                if ("MS".equals(payType) && llMspay.getVisibility() != View.VISIBLE) {
                    showToast("该支付方式暂不可用");
                    break;
                }

                // A non-empty money is required; doorids then takes precedence over out_trade_no.
                // METALS orders send component ids, and DOOR orders always send orderId. The
                // second argument is the channel id for payType, so for example WX on a METALS
                // order calls getComponentPaymentInfo(doorids, wx_app_id).
                if(!StringUtils.isEmpty(money)) {
                    if(!StringUtils.isEmpty(doorids)) {
                        if ("WX".equals(payType)) {
                            // The wait dialog is hidden again by getPayInformation's onNext,
                            // onError or onCompleted.
                            showWaitDialog();
                            if ("METALS".equals(commodityType)) {
                                RetrofitSingleton.getApiService(mActivity).getComponentPaymentInfo(doorids,wx_app_id)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(getPayInformation);
                            } else if ("DOOR".equals(commodityType)) {

                                RetrofitSingleton.getApiService(mActivity).getPayInformation(orderId, wx_app_id)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(getPayInformation);
                            }
                        } else if ("ALI".equals(payType)) {
                            showWaitDialog();
                        } else if ("MS".equals(payType)) {
                            showWaitDialog();
                            if ("METALS".equals(commodityType)) {
                                RetrofitSingleton.getApiService(mActivity).getComponentPaymentInfo(doorids,ms_id)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(getPayInformation);
                            } else if ("DOOR".equals(commodityType)) {

                                RetrofitSingleton.getApiService(mActivity).getPayInformation(orderId, ms_id)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(getPayInformation);
                            }
                        }
                    }else if (!StringUtils.isEmpty(out_trade_no)) {
                    if ("WX".equals(payType)) {
                        showWaitDialog();
                        if ("METALS".equals(commodityType)) {
                            RetrofitSingleton.getApiService(mActivity).getComponentPaymentInfo(idS,wx_app_id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(getPayInformation);
                        } else if ("DOOR".equals(commodityType)) {

                            RetrofitSingleton.getApiService(mActivity).getPayInformation(orderId, wx_app_id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(getPayInformation);
                        }

                    } else if ("ALI".equals(payType)) {
                        showWaitDialog();

                    } else if ("MS".equals(payType)) {
                        showWaitDialog();
                        if ("METALS".equals(commodityType)){
                            RetrofitSingleton.getApiService(mActivity).getComponentPaymentInfo(idS,ms_id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(getPayInformation);
                        }else if ("DOOR".equals(commodityType)){

                            RetrofitSingleton.getApiService(mActivity).getPayInformation(orderId,ms_id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(getPayInformation);
                        }
                    }

                  }
                }
                break;
        }
    }
    @Override
    public boolean onBackPressed() {
        // Leaving before either success path tells listeners the payment did not complete.
        if(!isPaysuccess) {
            EventBus.getDefault().post("payfailepressback");
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreate and releases the ButterKnife bindings.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
    /**
     * Maps the server's channel list onto the two channel ids and row visibility; on error it
     * offers a retry.
     */
    Observer<PaymentChannelLitResult> getPaymentChannelLitObserver=new Observer<PaymentChannelLitResult>() {

        @Override
        public void onCompleted() { hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_LONG)
                    .setAction("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry resubscribes the same observer, so a later success runs the
                            // same onNext.
                            RetrofitSingleton.getApiService(mActivity).getPaymentChannelLit()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(getPaymentChannelLitObserver);
                        }
                    }).show();

        }

        @Override
        public void onNext(PaymentChannelLitResult result) {
            hideWaitDialog();
            if (result.getStatus()){
                // Only non-instalment entries count, and a later match overwrites an earlier one;
                // for example entries (WX_APP, 0, id 5), (WX_APP, 1, id 7), (CMBC_H5, 0, id 9)
                // give wx_app_id 5 and ms_id 9.
                for (int i = 0;i<result.getData().size();i++){
                    if ("WX_APP".equals(result.getData().get(i).getPaymentType())&&result.getData().get(i).getIsInstalmentPayment()==0){
                        wx_app_id = result.getData().get(i).getId();
                    }
                    if ("CMBC_H5".equals(result.getData().get(i).getPaymentType())&&result.getData().get(i).getIsInstalmentPayment()==0){
                        ms_id = result.getData().get(i).getId();
                    }

                }
                // The ids start at 0, so 0 here means no matching entry was found.
                if (wx_app_id==0){
                    llWxpay.setVisibility(View.GONE);
                }
                if (ms_id==0){
                    llMspay.setVisibility(View.GONE);
                }
            }else {
                // When status is false only the MS row is hidden; the WX row stays visible.
                llMspay.setVisibility(View.GONE);
            }
        }
    };
    /**
     * onNext only dismisses the wait dialog; errors are shown briefly in a Snackbar.
     */
    Observer<PayBean> wxpayobserver=new Observer<PayBean>() {

        @Override
        public void onCompleted() { hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();

        }

        @Override
        public void onNext(PayBean result) {
            hideWaitDialog();

        }
    };

    Observer<CommonResult> alipayobserver=new Observer<CommonResult>() {

        @Override
        public void onCompleted() { hideWaitDialog();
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
            if(result!=null){
                // The server message is used as the order string handed to payAli.
                payAli(result.getMsg());
            }
        }
    };
    /**
     * Dispatches server payment data; CMBC info takes precedence, so a response with both CMBC and
     * WX info opens MSPayActivity and never sends the WeChat request.
     */
    Observer<PayInformationResult> getPayInformation=new Observer<PayInformationResult>() {

        @Override
        public void onCompleted() { hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(PayInformationResult result) {
            hideWaitDialog();
            if (result.getStatus()) {
                if (result.getData().getCmbcPayInfo() != null) {
                    // The signed data and notify URL are passed on; onSuccess joins the shared
                    // delayed success flow, and onCancel only shows a message, leaving
                    // isPaysuccess false.
                    MSPayActivity.launchActivity(mActivity, result.getData().getCmbcPayInfo().getSingData(), result.getData().getCmbcPayInfo().getCmbcNotifyUrl(), new MSPayActivity.MSPayCallback() {
                        @Override
                        public void onSuccess() {
                            waitingCallback();
                        }

                        @Override
                        public void onCancel() {
                            Snackbar.make(mActivity.getWindow().getDecorView(), "取消支付", Snackbar.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                if (result.getData().getWxAppInfo() != null) {
                    payWx(result.getData().getWxAppInfo());
                    return;
                }
            }else {
                // A false status shows the server's message; no payment flow starts.
                Snackbar.make(mActivity.getWindow().getDecorView(), "" + result.getMessage(), Snackbar.LENGTH_SHORT).show();
            }

        }
    };
    /**
     * 支付宝支付
     */
    public void payAli(String orderinfo) {
        // Runs PayTask.payV2 on a new thread and returns at once; the result map reaches mHandler
        // under SDK_PAY_FLAG, where the status decides success.
        final String orderInfo = orderinfo; // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result map travels as msg.obj and is cast back to Map in handleMessage.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * 微信支付
     */
    private void payWx(final PayInformationResult.Data.WxAppInfo wxAppInfo) {
        // Copies the server-provided fields into a PayReq and sends it from a new thread, only
        // when WeChat is installed; otherwise a toast asks the user to install it.
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(mActivity, null);
        wxApi.registerApp("YOUR_WX_APP_ID");//注册id
        if (wxApi.isWXAppInstalled()) {
            new Thread(new Runnable() {

                public void run() {
                    PayReq payReq = new PayReq();
                    payReq.appId = wxAppInfo.getAppid();
                    payReq.partnerId = wxAppInfo.getPartnerId();
                    payReq.prepayId = wxAppInfo.getPrepayid();
                    payReq.nonceStr = wxAppInfo.getNoncestr();
                    payReq.timeStamp = wxAppInfo.getTimestamp();
                    payReq.packageValue = wxAppInfo.getPackageValue();
                    payReq.sign = wxAppInfo.getSign();
                    // In this file the only path back from WeChat is the "wxpayscuss" event
                    // handled by onEventMainThread.
                    wxApi.sendReq(payReq);
                }
            }).start();
        } else {
            Toast.makeText(mActivity, "请安装微信",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows the wait dialog and a success Snackbar, then after 2000 ms marks success, posts
     * "paysuccess" and finishes the activity; the Handler binds to the calling thread's looper,
     * which runs the delayed step.
     */
    private void waitingCallback(){
        showWaitDialog();
        Snackbar.make(mActivity.getWindow().getDecorView(), "支付成功", Snackbar.LENGTH_SHORT).show();
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                hideWaitDialog();
                isPaysuccess = true;
                EventBus.getDefault().post("paysuccess");
                mActivity.finish();
            }
        };
        handler.postDelayed(runnable, 2000);
    }
}
