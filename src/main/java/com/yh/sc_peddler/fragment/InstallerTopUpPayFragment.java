/*
 * Pays for a recharge order created on the previous screen. initData reads orderId and price from
 * the arguments and loads the payment channels. It keeps the ids of non-instalment WX_APP and
 * CMBC_H5 channels in wx_app_id and ms_id, and hides a row whose id stayed 0. Save asks the server
 * for payment info using the chosen channel id, then either launches MSPayActivity with CMBC data
 * or hands the WeChat fields to the WeChat SDK. Success, from the MSPayActivity callback or a
 * "wxpayscuss" event, goes through waitingCallback. It extends the user's untilDate by a year,
 * posts "paysuccess" and finishes the activity.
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
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.PayInformationResult;
import com.yh.sc_peddler.bean.PaymentChannelLitResult;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.mspay.MSPayActivity;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstallerTopUpPayFragment extends BaseFragment {

    /**
     * These are the msg.what codes mHandler switches on; payAli posts SDK_PAY_FLAG with the Alipay
     * result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Filled by getPaymentChannelLitObserver and sent to getPaymentInfoByCashPledge; 0, the field
     * default, means no matching channel was found.
     */
    private long ms_id;
    private long wx_app_id;
    /**
     * Set on success so that onBackPressed can tell whether to post "payfailepressback".
     */
    private boolean isPaysuccess=false;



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
                        // Marked before finishing so that a later back press does not report
                        // failure; "paysuccess" makes the recharge screen re-read its date.
                        isPaysuccess =true;
                        Toast.makeText(mActivity, "支付成功，小诚环保木门，卫浴门禁用语音备注，敬请留意订单详情！" , Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post("paysuccess");
                        mActivity.finish();
                    } else {
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(mActivity, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(mActivity, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };


    @BindView(R.id.ll_alpay)
    LinearLayout llAlpay;
    @BindView(R.id.ll_mspay)
    LinearLayout llMspay;
    @BindView(R.id.ll_wxpay)
    LinearLayout llWxpay;
    @BindView(R.id.rb_alpay)
    RadioButton rbAlpay;
    @BindView(R.id.rb_mspay)
    RadioButton rbMspay;
    @BindView(R.id.rb_wxpay)
    RadioButton rbWxpay;
    @BindView(R.id.tv_save_order)
    TextView tvSaveOrder;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    Unbinder unbinder;

    /**
     * The default matches rbWxpay being checked in initView; onClick switches it among "WX", "MS"
     * and "ALI".
     */
    private String payType = "WX";

    /**
     * Both come from the fragment arguments as strings, and save refuses to continue while either
     * one is empty.
     */
    private String orderId;
    private String price;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_before_pay_door;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that WeChat payment results posted as Strings reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(String msg) {
        // Only "wxpayscuss" and "wxpayfail" are acted on. Other strings are ignored, including the
        // "paysuccess" this class posts itself while still registered.
        if ("wxpayscuss".equals(msg)){
            waitingCallback();

        } else if ("wxpayfail".equals(msg)){
            Snackbar.make(mActivity.getWindow().getDecorView(), "支付失败", Snackbar.LENGTH_SHORT).show();
        }

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rbWxpay.setChecked(true);
        // The channel loader only ever hides rows and never shows them, so this row stays hidden
        // whatever ms_id turns out to be.
        llMspay.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle b = getArguments();
        if (b != null) {
            orderId  = b.getString("orderId");
            price  = b.getString("price");
            // The price string is shown exactly as it was received.
            tvMoney.setText(price);
        }

        //获取支付渠道id
        RetrofitSingleton.getApiService(mActivity).getPaymentChannelLit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getPaymentChannelLitObserver);
    }

    @Override
    @OnClick({R.id.ll_alpay, R.id.ll_mspay, R.id.ll_wxpay,R.id.tv_save_order})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each row sets payType and checks only its own radio button by hand, keeping the
            // three buttons mutually exclusive.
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
            case R.id.ll_wxpay:
                payType = "WX";
                rbWxpay.setChecked(true);
                rbMspay.setChecked(false);
                rbAlpay.setChecked(false);
                break;
            case R.id.tv_save_order:
                //判断必输项
                if (StringUtils.isEmpty(orderId)) {
                    Snackbar.make(mActivity.getWindow().getDecorView(), "orderId不能为空", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(price)) {
                    Snackbar.make(mActivity.getWindow().getDecorView(), "金额不能为空", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                //判断支付渠道
                if ("WX".equals(payType)) {
                    // Both branches share getPayInformation and differ only in the channel id. If
                    // the channel list has not arrived or had no match, the id sent is 0.
                    showWaitDialog();
                    //微信支付
                    RetrofitSingleton.getApiService(mActivity).getPaymentInfoByCashPledge(orderId,wx_app_id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(getPayInformation);

                } else if ("MS".equals(payType)) {
                    //民生支付
                    showWaitDialog();
                    RetrofitSingleton.getApiService(mActivity).getPaymentInfoByCashPledge(orderId,ms_id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(getPayInformation);
                }


                break;
        }
    }

    /**
     * Caps the channel-list retries at one. The first error starts a second request; a second
     * error only shows its message. The flag is never reset.
     */
    private boolean paymentChannelRetried = false;

    Observer<PaymentChannelLitResult> getPaymentChannelLitObserver = new Observer<PaymentChannelLitResult>() {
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

            //获取支付渠道id
            if (!paymentChannelRetried) {
                paymentChannelRetried = true;
                RetrofitSingleton.getApiService(mActivity).getPaymentChannelLit()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getPaymentChannelLitObserver);
            }
        }
        @Override
        public void onNext(PaymentChannelLitResult paymentChannelLitResult) {
            hideWaitDialog();
            if (paymentChannelLitResult.getStatus()){
                // Every entry is scanned, and a later match overwrites an earlier one. For
                // example, WX_APP with instalment 1 and id 5 is skipped, and WX_APP with
                // instalment 0 and id 7 sets wx_app_id to 7.
                for (int i=0;i<paymentChannelLitResult.getData().size();i++){
                    if ("WX_APP".equals(paymentChannelLitResult.getData().get(i).getPaymentType()) && paymentChannelLitResult.getData().get(i).getIsInstalmentPayment() ==0){
                        wx_app_id = paymentChannelLitResult.getData().get(i).getId();
                    }
                    if ("CMBC_H5".equals(paymentChannelLitResult.getData().get(i).getPaymentType()) && paymentChannelLitResult.getData().get(i).getIsInstalmentPayment() ==0){
                        ms_id = paymentChannelLitResult.getData().get(i).getId();
                    }
                }
                // Still 0 after the scan means no eligible channel, so its row is removed.
                if (wx_app_id == 0){
                    llWxpay.setVisibility(View.GONE);
                }
                if (ms_id ==0){
                    llMspay.setVisibility(View.GONE);
                }


            }else {
                // On a false status the ids stay 0 and the rows stay as they are.
                Snackbar.make(mActivity.getWindow().getDecorView(),paymentChannelLitResult.getMessage(),Snackbar.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Passes the returned getMsg text to payAli as the Alipay order string.
     */
    Observer<CommonResult> alipayobserver = new Observer<CommonResult>() {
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
        public void onNext(CommonResult alipayinfoResult) {
            hideWaitDialog();
            if (alipayinfoResult!=null){
                payAli(alipayinfoResult.getMsg());
            }

        }
    };

    Observer<PayInformationResult> getPayInformation = new Observer<PayInformationResult>() {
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
        public void onNext(PayInformationResult payInformationResult) {
            hideWaitDialog();
            if (payInformationResult.getStatus()){
                // CMBC info wins when both kinds are present. When neither is present, nothing
                // happens after the dialog is hidden.
                if (payInformationResult.getData().getCmbcPayInfo() != null){
                    // MSPayActivity receives the signed data and the notify URL. Its success
                    // callback runs waitingCallback, and a cancel only shows a message.
                    MSPayActivity.launchActivity(mActivity, payInformationResult.getData().getCmbcPayInfo().getSingData(),payInformationResult.getData().getCmbcPayInfo().getCmbcNotifyUrl(), new MSPayActivity.MSPayCallback() {
                        @Override
                        public void onSuccess() {
                            waitingCallback();
                        }
                        @Override
                        public void onCancel() {
                            Snackbar.make(mActivity.getWindow().getDecorView(),"取消支付", Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }else if (payInformationResult.getData().getWxAppInfo() != null){

                    payWx(payInformationResult.getData().getWxAppInfo());
                }
            }else {
                Snackbar.make(mActivity.getWindow().getDecorView(),payInformationResult.getMessage()+"",Snackbar.LENGTH_SHORT).show();
            }
        }
    };


    @Override
    public boolean onBackPressed() {
        // Leaving without success tells subscribers, including the recharge screen, which re-reads
        // its date on any String event.
        if (!isPaysuccess){
            EventBus.getDefault().post("payfailepressback");
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    //支付宝支付
    public void payAli(String orderinfo) {
        final String orderInfo = orderinfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                /**
                 * 调用支付接口，获取支付结果
                 */
                PayTask alipay = new PayTask(mActivity);
                // payV2 blocks this worker until the Alipay flow returns its result map, which
                // then goes to mHandler under SDK_PAY_FLAG.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 微信支付方法
    private void payWx(final PayInformationResult.Data.WxAppInfo paramPayBean) {
        final IWXAPI localIWXAPI = WXAPIFactory.createWXAPI(mActivity, null);
        localIWXAPI.registerApp("YOUR_WX_APP_ID");
        // Without WeChat installed, only a toast is shown and no request is built.
        if (localIWXAPI.isWXAppInstalled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The fields are copied straight from the server's WxAppInfo. The outcome is
                    // handled by onEventMainThread when it is posted as "wxpayscuss" or
                    // "wxpayfail".
                    PayReq localPayReq = new PayReq();
                    localPayReq.appId = paramPayBean.getAppid();
                    localPayReq.partnerId = paramPayBean.getPartnerId();
                    localPayReq.prepayId = paramPayBean.getPrepayid();
                    localPayReq.nonceStr = paramPayBean.getNoncestr();
                    localPayReq.timeStamp = paramPayBean.getTimestamp();
                    localPayReq.packageValue = paramPayBean.getPackageValue();
                    localPayReq.sign = paramPayBean.getSign();
                    localIWXAPI.sendReq(localPayReq);
                }
            }).start();
        } else {
            Toast.makeText(mActivity, "请安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the wait dialog and a success message, then after 2000 ms on a Handler bound to the
     * calling thread's looper, updates the expiry date, signals success and closes the activity.
     */
    private void waitingCallback() {
        showWaitDialog();
        Snackbar.make(mActivity.getWindow().getDecorView(), "支付成功", Snackbar.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideWaitDialog();
                User user = AppContext.getInstance().getCurrentUser();
                if (user != null) {
                    //更新用户时间，到期时间顺延一年
                    if (user.getUntilDate() != null) {
                        Date date = null;
                        // The stored yyyy-MM-dd value moves one year later with the same month and
                        // day; Calendar.add turns Feb 29 into Feb 28 when the target year is not a
                        // leap year.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            date = df.parse(user.getUntilDate());
                        } catch (ParseException c) {
                        }
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        cal.add(Calendar.YEAR, 1);
                        user.setUntilDate(df.format(cal.getTime()));
                    } else {
                        //无到期时间，从当前时间起算一年
                        Date date = new Date();
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        cal.add(Calendar.YEAR, 1);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        user.setUntilDate("" + sdf.format(cal.getTime()));
                    }
                }
                isPaysuccess = true;
                // Posted after the user object has been updated, so the recharge screen's
                // subscriber reads the new date.
                EventBus.getDefault().post("paysuccess");
                mActivity.finish();
            }
        }, 2000);
    }
}
