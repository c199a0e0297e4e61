/*
 * Shows an installation order's price breakdown and takes payment for it through a channel the
 * user picks. initData reads the order from the fragment arguments and fires two requests that run
 * side by side. One fetches the price lines, but only when mMap has entries. The other fetches the
 * payment channel list, which fills wx_app_id and ms_id. Tapping tv_save_order sends orderId and
 * the chosen channel id to getPaymentInfoByInstall, and that response is routed to MSPayActivity,
 * to the WeChat SDK, or straight to the success flow. Every success path sets isPaysuccess, posts
 * "paysuccess" on EventBus and finishes the host activity.
 */
package com.yh.sc_peddler.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.yh.sc_peddler.bean.PayInstallationBean;
import com.yh.sc_peddler.bean.PaymentChannelLitResult;
import com.yh.sc_peddler.dialog.DialogHelp;
import com.yh.sc_peddler.mspay.MSPayActivity;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A simple {@link Fragment} subclass.
 */
public class PayInstallationFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_save_order)
    TextView tvSaveOrder;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rb_wxpay)
    RadioButton rbWxpay;
    @BindView(R.id.ll_wxpay)
    LinearLayout llWxpay;
    @BindView(R.id.rb_alpay)
    RadioButton rbAlpay;
    @BindView(R.id.ll_alpay)
    LinearLayout llAlpay;
    @BindView(R.id.rb_mspay)
    RadioButton rbMspay;
    @BindView(R.id.ll_mspay)
    LinearLayout llMspay;
    @BindView(R.id.listview1)
    ListView listview1;
    @BindView(R.id.listview2)
    ListView listview2;
    /**
     * One of "WX", "ALI" or "MS". The row click handlers set it and the submit branch reads it.
     * The initial "WX" matches the radio button that initView checks.
     */
    private String payType = "WX";
    private ListAdapter adapter;
    /**
     * Collects every price line the server returns. records1 and records2 then hold its first and
     * second halves for listview1 and listview2.
     */
    private ArrayList<PayInstallationBean> records = new ArrayList<>();
    private ArrayList<PayInstallationBean> records1 = new ArrayList<>();
    private ArrayList<PayInstallationBean> records2 = new ArrayList<>();
    /**
     * Replaced by the "mMap" argument and sent as-is to getInstallPrice. If it ends up null or
     * empty, the price request is skipped.
     */
    private Map<String, Integer> mMap = new HashMap<>();
    private String coordinates;
    private String coordinates2;
    private String orderId;
    private String price;
    /**
     * Stays 0 when the "trans" argument is absent.
     */
    private int trans = 0;
    /**
     * Channel ids filled from the channel list response, with 0 meaning no matching channel. Until
     * that response arrives, submitting sends 0.
     */
    private long wx_app_id;
    private long ms_id;
    /**
     * Values for Message.what that tell mHandler how to interpret msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Becomes true only on a confirmed payment. onBackPressed reads it to decide whether to report
     * an abandoned payment.
     */
    private boolean isPaysuccess = false;
    /**
     * Each flag allows exactly one automatic re-request of its call per fragment instance.
     */
    private boolean installPriceRetried = false;
    private boolean paymentChannelRetried = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_installation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered this early so WeChat result events reach onEventMainThread. It is
        // unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated root. The Unbinder
        // is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(String id) {
        if ("wxpayscuss".equals(id)) {
            waitingCallback();
        } else if ("wxpayfail".equals(id)) {
            Snackbar.make(mActivity.getWindow().getDecorView(), "支付失败", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // WeChat is preselected to agree with payType's initial value, and the MS row starts
        // hidden.
        rbWxpay.setChecked(true);
        llMspay.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument must be a serialized HashMap<String, Integer>. If the key is missing
            // the result is null, which the check below handles.
            mMap = (HashMap<String, Integer>) bundle.getSerializable("mMap");
            coordinates = bundle.getString("coordinates");
            coordinates2 = bundle.getString("coordinates2");
            orderId = bundle.getString("orderId");
            price = bundle.getString("price");
            trans = bundle.getInt("trans", 0);
            // The price string is displayed unchanged, with no formatting.
            tvMoney.setText(price);
        }
        // With no entries in mMap, no price request is made and both lists stay empty.
        if (mMap == null || mMap.size() == 0) {
        } else {
            // "user.id" must parse as a long, because Long.parseLong throws NumberFormatException
            // on null or non-numeric text.
            String userId = AppContext.getInstance().getProperty("user.id");
            RetrofitSingleton.getApiService(mActivity)
                    .getInstallPrice(Long.parseLong(userId), trans, coordinates, coordinates2, mMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getInstallPriceObserver);
        }
        // The channel list is always requested, independently of the price request. Both results
        // are delivered on the main thread.
        RetrofitSingleton.getApiService(mActivity)
                .getPaymentChannelLit()
                .subscribeOn(Schedulers.io())       //异步
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getPaymentChannelLitObserver);
    }

    @Override
    @OnClick({R.id.tv_save_order, R.id.ll_wxpay, R.id.ll_alpay, R.id.ll_mspay})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_save_order:
                // Both orderId and price must be non-empty before any payment request is sent.
                if (StringUtils.isEmpty(orderId)) {
                    Snackbar.make(mActivity.getWindow().getDecorView(), "orderId不能为空", Snackbar.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(price)) {
                    Snackbar.make(mActivity.getWindow().getDecorView(), "金额不能为空", Snackbar.LENGTH_SHORT).show();
                } else {
                    // Only the channel id differs between the WX and MS requests. Both share
                    // getPayInformation, whose onNext picks the flow by which payment info the
                    // response carries, not by payType.
                    if ("WX".equals(payType)) {
                        showWaitDialog();
                        RetrofitSingleton.getApiService(mActivity)
                                .getPaymentInfoByInstall(orderId, wx_app_id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(getPayInformation);
                    } else if ("ALI".equals(payType)) {

                    } else if ("MS".equals(payType)) {
                        showWaitDialog();
                        RetrofitSingleton.getApiService(mActivity)
                                .getPaymentInfoByInstall(orderId, ms_id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(getPayInformation);
                    }
                }
                break;
            case R.id.ll_wxpay:
                // The three radio buttons sit in separate rows, so each click unchecks the other
                // two by hand to keep exactly one checked.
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
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Leaving before any success path has run tells listeners the payment was abandoned,
        // before the normal back handling.
        if (!isPaysuccess) {
            EventBus.getDefault().post("payfailepressback");
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops EventBus delivery and clears the bound views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 安装单支付宝支付
     */
    public void payAli(final String orderinfo) {
        //异步处理
        final String orderInfo = orderinfo;   // 订单信息

        // payV2 blocks until the SDK returns, so it runs on its own thread. The result is then
        // passed through mHandler back to the looper mHandler was created on, where Toasts and
        // finish may run.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The raw result map travels in obj, tagged SDK_PAY_FLAG, so handleMessage knows
                // to wrap it in PayResult.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝接口异步回调，通知支付成功
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Dispatches on msg.what. The obj for both known codes must be the Map<String, String>
            // produced by the SDK call.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Unlike waitingCallback, this success path finishes the activity at once,
                        // with no confirmation dialog and no delay.
                        isPaysuccess = true;
                        Toast.makeText(mActivity, "支付成功，示例品牌产品，卫浴门禁用语音备注，敬请留意订单详情！", Toast.LENGTH_LONG).show();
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
    };

    /**
     * Starts a WeChat payment from the server-provided app info. The app id is registered before
     * isWXAppInstalled is checked. The outcome reaches onEventMainThread later as a "wxpayscuss"
     * or "wxpayfail" string event.
     */
    private void payWx(final PayInformationResult.Data.WxAppInfo paramPayBean) {
        final IWXAPI localIWXAPI = WXAPIFactory.createWXAPI(mActivity, null);
        localIWXAPI.registerApp("WX_APP_ID_PLACEHOLDER");
        if (localIWXAPI.isWXAppInstalled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Every PayReq field is copied unchanged from the server response, and the
                    // request is sent off the main thread.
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
     * The shared success path, used by the WeChat event, the MSPayActivity callback and the
     * "TEST_USER" response. It shows a success dialog that a tap on rl dismisses, plus a Snackbar.
     * It then waits 2000 ms before hiding the wait dialog, setting isPaysuccess, posting
     * "paysuccess" and finishing the activity.
     */
    private void waitingCallback() {
        final View view = View.inflate(mActivity, R.layout.dialog_pay_success, null);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);
        final AlertDialog show = DialogHelp.getConfirmDialog(mActivity, view).show();
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });


        Snackbar.make(mActivity.getWindow().getDecorView(), "支付成功", Snackbar.LENGTH_SHORT).show();
        // This Handler binds to the calling thread's looper. Every caller shown here runs on the
        // main thread. isPaysuccess only becomes true once this delay fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideWaitDialog();
                isPaysuccess = true;
                EventBus.getDefault().post("paysuccess");
                mActivity.finish();
            }
        }, 2000);

    }

    /**
     * 通过金额明细插叙安装单价格
     */
    Observer<List<PayInstallationBean>> getInstallPriceObserver = new Observer<List<PayInstallationBean>>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody + "", Snackbar.LENGTH_SHORT).show();
            if (!installPriceRetried) {
                installPriceRetried = true;
                String userId = AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity)
                        .getInstallPrice(Long.parseLong(userId), trans, coordinates, coordinates2, mMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getInstallPriceObserver);
            }
        }

        @Override
        public void onNext(List<PayInstallationBean> result) {
            hideWaitDialog();
            if (result != null) {
                if (result.size() > 0) {
                    // Appended rather than replaced, so records1 and records2 are built from
                    // everything collected so far.
                    records.addAll(result);
                    // Pattern "0" with CEILING formats the half-count rounded up to a whole
                    // number, which marks the last index of the left column.
                    DecimalFormat df = new DecimalFormat("0");//格式化小数
                    df.setRoundingMode(RoundingMode.CEILING);
                    // Example with 5 lines: v is 2.5, which formats as "3", so i1 is 2 and indices
                    // 0–2 go left while 3–4 go right. With 4 lines, v is 2.0, i1 is 1, and the
                    // split is 2 and 2. On odd counts the left column gets the extra line.
                    double v = Double.valueOf(records.size()) / 2;
                    int i1 = Integer.valueOf(df.format(v)) - 1;
                    for (int i = 0; i < records.size(); i++) {
                        if (i <= i1) {
                            records1.add(records.get(i));
                        } else {
                            records2.add(records.get(i));
                        }
                    }

                    // Each list keeps its own adapter. The adapter field ends up pointing at the
                    // right-hand one.
                    adapter = new ListAdapter(mActivity, records1);
                    listview1.setAdapter(adapter);

                    adapter = new ListAdapter(mActivity, records2);
                    listview2.setAdapter(adapter);

                } else {
                    // An empty list and a null result get different messages.
                    Snackbar.make(mActivity.getWindow().getDecorView(), "安装订单价格明细为空！", Snackbar.LENGTH_SHORT).show();
                }
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), "安装订单价格明细失败！", Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 获取支付方式
     */
    Observer<PaymentChannelLitResult> getPaymentChannelLitObserver = new Observer<PaymentChannelLitResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody + "", Snackbar.LENGTH_SHORT).show();
            if (!paymentChannelRetried) {
                paymentChannelRetried = true;
                RetrofitSingleton.getApiService(mActivity)
                        .getPaymentChannelLit()
                        .subscribeOn(Schedulers.io())       //异步
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getPaymentChannelLitObserver);
            }
        }

        @Override
        public void onNext(PaymentChannelLitResult result) {
            hideWaitDialog();
            if (result.getStatus()) {
                // Only non-instalment channels (getIsInstalmentPayment() == 0) of type "WX_APP" or
                // "CMBC_H5" are taken. If several match, the last one in the list wins.
                for (int i = 0; i < result.getData().size(); i++) {
                    if ("WX_APP".equals(result.getData().get(i).getPaymentType()) && result.getData().get(i).getIsInstalmentPayment() == 0) {
                        wx_app_id = result.getData().get(i).getId();
                    }
                    if ("CMBC_H5".equals(result.getData().get(i).getPaymentType()) && result.getData().get(i).getIsInstalmentPayment() == 0) {
                        ms_id = result.getData().get(i).getId();
                    }
                }
                // A still-zero id means the channel was not offered, so its row is hidden.
                if (wx_app_id == 0) {
                    llWxpay.setVisibility(View.GONE);
                }
                if (ms_id == 0) {
                    llMspay.setVisibility(View.GONE);
                }
            } else {
                // A false status shows the server message and leaves both ids unchanged.
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 支付宝支付
     */
    Observer<CommonResult> alipayobserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody + "", Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result != null) {
                payAli(result.getMsg());
            }
        }
    };

    /**
     * 获取支付信息
     */
    Observer<PayInformationResult> getPayInformation = new Observer<PayInformationResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            System.out.println("===" + errBody);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody + "", Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(PayInformationResult result) {
            hideWaitDialog();
            if (result.getStatus()) {
                if ("TEST_USER".equals(result.getCode())) {
                    waitingCallback();
                } else {
                    if (result.getData() != null) {
                        if (result.getData().getCmbcPayInfo() != null) {
                            // Opens the H5 payment page with the signed data and notify URL.
                            // Success goes through waitingCallback, while a cancel only shows a
                            // message.
                            MSPayActivity.launchActivity(mActivity,
                                    result.getData().getCmbcPayInfo().getSingData(),
                                    result.getData().getCmbcPayInfo().getCmbcNotifyUrl(),
                                    new MSPayActivity.MSPayCallback() {
                                        @Override
                                        public void onSuccess() {
                                            waitingCallback();
                                        }

                                        @Override
                                        public void onCancel() {
                                            Snackbar.make(mActivity.getWindow().getDecorView(), "取消支付", Snackbar.LENGTH_SHORT).show();
                                        }
                                    });
                        } else if (result.getData().getWxAppInfo() != null) {
                            payWx(result.getData().getWxAppInfo());
                        }
                    } else {
                        Snackbar.make(mActivity.getWindow().getDecorView(), result.getMessage() + "", Snackbar.LENGTH_SHORT).show();
                    }
                }
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMessage() + "", Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 适配器
     */
    class ListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<PayInstallationBean> records;

        public ListAdapter(Context context, ArrayList<PayInstallationBean> records) {
            this.context = context;
            this.records = records;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, because the lines carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so the item layout's own root layout params are not
                // applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_installation_list, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.text_price = (TextView) convertView.findViewById(R.id.text_price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(records.get(position).getName());
            // The default color is reset on every bind. Otherwise a recycled view that last showed
            // a green summary row would keep its color.
            holder.name.setTextColor(getResources().getColor(R.color.color_333333));
            // The three summary lines are shown in green. The item count is shown bare, while
            // money values, including freight and the total, get a "元" suffix.
            if ("总数量".equals(records.get(position).getName())) {
                holder.name.setTextColor(getResources().getColor(R.color.green));
                holder.text_price.setText(records.get(position).getCount_value());
            } else if ("运费".equals(records.get(position).getName())) {
                holder.name.setTextColor(getResources().getColor(R.color.green));
                holder.text_price.setText(records.get(position).getCount_value() + "元");
            } else if ("总金额(含运费)".equals(records.get(position).getName())) {
                holder.name.setTextColor(getResources().getColor(R.color.green));
                holder.text_price.setText(records.get(position).getCount_value() + "元");
            } else {
                holder.text_price.setText(records.get(position).getCount_value() + "元");
            }
            return convertView;
        }

        /**
         * Caches the two TextViews so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView name;
            TextView text_price;
        }
    }
}
