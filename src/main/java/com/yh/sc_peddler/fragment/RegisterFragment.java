/*
 * Runs a phone verification screen on top of the SMSSDK SMS service and the app's Retrofit API, in
 * two modes chosen by the launching bundle's "type" value. initData fills the fields, sets the
 * country code and builds the SMSSDK event handler, which onResume attaches and onPause detaches.
 * btnAgain checks the number against per-country rules and asks for an SMS code. The SDK's
 * callback then stores the phone and country code in fields that the next button later submits
 * with the typed code. A successful submit in "Find" mode opens the password-change screen; in the
 * other mode it binds the phone to the current user.
 */
package com.yh.sc_peddler.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.mob.tools.utils.ResHelper;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.RegisterData;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.dialog.DialogHelp;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.TDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterFragment extends BaseFragment implements View.OnClickListener, TextWatcher {

    /**
     * Country id passed to SMSSDK.getCountry when no country can be found from the device's
     * operator code.
     */
    private static final String DEFAULT_COUNTRY_ID = "42";
    /**
     * Seconds that btnAgain stays disabled after a code request; countDown also resets time to
     * this value.
     */
    private static final int RETRY_INTERVAL = 60;
    /**
     * Passed with APPSECRET to MobSDK.init in initData, before any SMSSDK call made from this
     * fragment.
     */
    private static String APPKEY = "YOUR_MOB_APPKEY";
    private static String APPSECRET = "YOUR_MOB_APPSECRET";
    /**
     * Read from the bundle's "id" value and later handed to UIHelper.showChangePWD; it stays -1
     * when no bundle is present.
     */
    int outerid = -1;
    Unbinder unbinder;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_write_phone)
    EditText etPhoneNum;
    @BindView(R.id.tv_country_num)
    TextView tvCountryNum;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_put_identify)
    EditText etIdentifyNum;
    @BindView(R.id.iv_clear_indetify)
    ImageView ivClearIndetify;
    @BindView(R.id.btn_again)
    Button btnAgain;
    @BindView(R.id.ll_disp)
    LinearLayout ll_disp;
    @BindView(R.id.ll_disp1)
    LinearLayout ll_disp1;
    @BindView(R.id.indetify_ll)
    LinearLayout llLayout;
    @BindView(R.id.btn_sounds)
    Button btnSounds;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_account)
    EditText tv_account;
    @BindView(R.id.iv_clear_pwd)
    ImageView ivClearPwd;
    private Activity context;
    /**
     * Dialing code taken from the detected country array; it is shown in tvCountryNum with a
     * leading "+".
     */
    private String currentCode;
    private EventHandler handler;
    private EventHandler callback;
    private OnSendMessageHandler osmHandler;
    /**
     * Maps an SMSSDK zone code to its phone-number regex; it stays null until onCountryListGot
     * receives the supported-country list.
     */
    private HashMap<String, String> countryRules;
    /**
     * Number the verification code is submitted for: afterVerificationCodeRequested sets it with
     * whitespace removed, and the "Find" branch of onClick sets it to the raw typed text.
     */
    private String phone;
    /**
     * Country code without "+", set only by afterVerificationCodeRequested; while it is empty, no
     * SMS code has been confirmed as sent, so every submit path checks it first.
     */
    private String code;
    /**
     * Mode read from the bundle; "Find" selects the account lookup and password change path, and
     * any other value selects password check and phone binding.
     */
    String type;
    /**
     * Account id sent to the server; it starts from the bundle and is replaced when the user picks
     * an account in the observerreq dialog.
     */
    long userid;
    /**
     * Username of the current user, used only as a presence check before the password is
     * validated.
     */
    String accountId;
    String userphone;//手机
    /**
     * Handles the bindPhone response at the end of the non-"Find" flow.
     */
    Observer<CommonResult> observerbd = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String errBody = ErrorHandler.handle(e);
            Toast.makeText(mActivity, errBody, Toast.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override

        public void onNext(CommonResult result) {
            hideWaitDialog();
            // On success, the server returns the bound number as data; it is written into the
            // cached user, a broadcast tells other screens to refresh, and the activity closes.
            if (result.isFlag()) {
                User mUser = AppContext.getInstance().getCurrentUser();
                mUser.setTelephone((String) result.getData());
                AppContext.getInstance().setCurrentUser(mUser);
                Toast.makeText(mActivity, "绑定成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent("intent_update_user_onfo");
                getActivity().sendBroadcast(intent);
                getActivity().finish();
            } else {
                Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Remaining seconds of the resend countdown; countDown lowers it once per second and sets it
     * back to RETRY_INTERVAL when it reaches 0.
     */
    private int time = RETRY_INTERVAL;
    /**
     * Handles checkAccountvalidate; only after the password is accepted is the typed SMS code
     * submitted, and the result arrives later through the SMSSDK handler.
     */
    Observer<CommonResult> observeryz = new Observer<CommonResult>() {//密码验证

        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String errBody = ErrorHandler.handle(e);
            Toast.makeText(mActivity, errBody, Toast.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override

        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result.isFlag()) {

                // Shows the resend button and the code input area so that the user can request a
                // code if none has been sent yet.
                btnAgain.setVisibility(View.VISIBLE);
                ll_disp1.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(phone)) {

                    String verificationCode = etIdentifyNum.getText().toString().trim();
                    // An empty code means afterVerificationCodeRequested has not run, so no SMS
                    // code was sent and nothing can be submitted.
                    if (!TextUtils.isEmpty(code)) {
                        showWaitDialog("等待验证码");
                        SMSSDK.submitVerificationCode(code, phone, verificationCode);

                    } else {
                        Toast.makeText(mActivity, "请求验证码失败", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(mActivity, "请填入验证码", Toast.LENGTH_SHORT).show();
                }

            } else {
                // A rejected password is shown as an error on the password field rather than as a
                // toast.
                et_password.setError(result.getMsg());

            }
        }
    };

    /**
     * Handles checkAccountExit in "Find" mode when the bundle carried no phone: the server returns
     * the accounts for the typed number, and the user picks one in a dialog.
     */
    Observer<CommonResult> observerreq = new Observer<CommonResult>() {//需要选择账号
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String errBody = ErrorHandler.handle(e);
            Toast.makeText(mActivity, errBody, Toast.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override

        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result.isFlag()) {
                // result.getData() arrives as a generic object, so it is written back to JSON and
                // read again with a TypeToken to get typed RegisterData items.
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());

                final List<RegisterData> data = gson.fromJson(json, new TypeToken<List<RegisterData>>() {
                }.getType());
                View view = View.inflate(mActivity, R.layout.dialog_listview, null);
                ListView listview = (ListView) view.findViewById(R.id.X_listview);

                final ListAdapter adapter = new ListAdapter(mActivity, data);
                listview.setAdapter(adapter);

                listview.setItemsCanFocus(false);
                // The list allows multiple choice, but the click listener keeps only one item
                // selected by clearing every selector flag first.
                listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                //数据点击事件
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelector(false);
                        }
                        data.get(position).setSelector(true);
                        // The picked account's id replaces userid, so the later change-password
                        // screen works on that account.
                        RegisterFragment.this.userid = data.get(position).getId();


                        adapter.notifyDataSetChanged();
                    }
                });
                DialogHelp.getConfirmDialog(mActivity, view, new DialogInterface.OnClickListener() {//点击确定事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // the code goes only once an account is chosen: the new password is for that account
                        if (!StringUtils.isEmpty(phone)) {

                            String verificationCode = etIdentifyNum.getText().toString().trim();
                            if (!TextUtils.isEmpty(code)) {
                                showWaitDialog("等待验证码");

                                SMSSDK.submitVerificationCode(code, phone, verificationCode);

                            } else {
                                int resId = ResHelper.getStringRes(context, "smssdk_write_identify_code");
                                if (resId > 0) {
                                    Toast.makeText(mActivity, "请点击发送按钮", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            Toast.makeText(mActivity, "请填入验证码", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
                // Shows btnAgain so that the user can request an SMS code if none was sent before
                // the dialog opened.
                btnAgain.setVisibility(View.VISIBLE);

            } else {
                Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Stores the handler that onResult notifies with EVENT_SUBMIT_VERIFICATION_CODE when a page 2
     * result is reported.
     */
    public void setRegisterCallback(EventHandler callback) {
        this.callback = callback;
    }

    /**
     * Stores the handler passed to SMSSDK.getVerificationCode in checkPhoneNum; it may be null if
     * it is never set.
     */
    public void setOnSendMessageHandler(OnSendMessageHandler h) {
        this.osmHandler = h;
    }

    /**
     * Resolves the country array from the operator code, falling back to DEFAULT_COUNTRY_ID when
     * the code is empty or SMSSDK does not recognise it.
     */
    private String[] getCurrentCountry() {
        String mcc = getMCC();
        String[] country;
        if (!TextUtils.isEmpty(mcc)) {
            country = SMSSDK.getCountryByMCC(mcc);
        } else {
            country = null;
        }
        if (country == null) {
            Log.w("SMSSDK", "no country found by MCC: " + mcc);
            country = SMSSDK.getCountry(DEFAULT_COUNTRY_ID);
        }
        return country;
    }

    /**
     * Returns the network operator string, or the SIM operator string when the network one is
     * empty; the result may still be empty, for example with no SIM and no network.
     */
    private String getMCC() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = tm.getNetworkOperator();
        if (!TextUtils.isEmpty(networkOperator)) {
        } else {
            networkOperator = tm.getSimOperator();
        }
        return networkOperator;
    }

    /**
     * The handler must be registered while the fragment is visible, or SMS results are not
     * delivered to it; onPause removes it again so that it is registered at most once.
     */
    @Override
    public void onResume() {
        super.onResume();
        SMSSDK.registerEventHandler(handler);
    }

    @Override
    public void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(handler);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The next button is enabled only while the phone field has text; the enabled and disabled
     * backgrounds are applied only if the SDK bitmap resources exist.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            btnNext.setEnabled(true);
            int resId = ResHelper.getBitmapRes(context, "smssdk_btn_enable");
            if (resId > 0) {
                btnNext.setBackgroundResource(resId);
            }

        } else {
            btnNext.setEnabled(false);
            int resId = ResHelper.getBitmapRes(context, "smssdk_btn_disenable");
            if (resId > 0) {
                btnNext.setBackgroundResource(resId);
            }
        }
    }

    /**
     * Handles results from another page: page 1 is ignored, while page 2 with both "res" and
     * "phone" shows a verified toast, forwards the phone map to the registered callback and closes
     * the activity.
     */
    public void onResult(HashMap<String, Object> data) {
        if (data != null) {
            int page = (Integer) data.get("page");
            switch (page) {
                case 1:

                    break;
                case 2:
                    Object res = data.get("res");
                    // Page 2 data is expected to carry the phone details as a map under "phone".
                    HashMap<String, Object> phoneMap = (HashMap<String, Object>) data.get("phone");
                    if ((res != null) && (phoneMap != null)) {
                        int resId = ResHelper.getStringRes(context, "smssdk_your_ccount_is_verified");
                        if (resId > 0) {
                            Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
                        }
                        if (callback != null) {
                            callback.afterEvent(SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE, -1, phoneMap);
                        }

                        context.finish();
                    }
                    break;

            }
        }
    }

    /**
     * Builds countryRules from the supported-country list and then retries the check that btnAgain
     * could not run until the rules were loaded.
     */
    private void onCountryListGot(ArrayList<HashMap<String, Object>> countries) {
        for (HashMap<String, Object> country : countries) {
            String code = (String) country.get("zone");
            String rule = (String) country.get("rule");
            // Countries missing either a zone or a rule are skipped, so they have no entry in the
            // map.
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(rule)) {
                continue;
            }
            if (countryRules == null) {
                countryRules = new HashMap<String, String>();
            }
            countryRules.put(code, rule);
        }
        // All whitespace is removed before matching, so "555 0100" is checked as "5550100".
        String phone = etPhoneNum.getText().toString().trim().replaceAll("\\s*", "");
        String code = tvCountryNum.getText().toString().trim();
        checkPhoneNum(phone, code);
    }

    /**
     * Validates the number against its country's rule, then requests an SMS code, starts the
     * countdown and shows the code input area.
     */
    private void checkPhoneNum(String phone, String code) {
        // The displayed code carries a "+" but the rules are keyed without it, so "+1" is looked
        // up as "1".
        if (code.startsWith("+")) {
            code = code.substring(1);
        }

        if (TextUtils.isEmpty(phone)) {
            int resId = ResHelper.getStringRes(context, "smssdk_write_mobile_phone");
            if (resId > 0) {
                Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The number must match the country's regex in full, because matches() rejects a match on
        // only part of the input.
        String rule = countryRules.get(code);
        Pattern p = Pattern.compile(rule);
        Matcher m = p.matcher(phone);
        if (!m.matches()) {
            int resId = ResHelper.getStringRes(context, "smssdk_write_right_mobile_phone");
            if (resId > 0) {
                Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The wait dialog stays open until the SMSSDK handler receives
        // EVENT_GET_VERIFICATION_CODE, which then leads to afterVerificationCodeRequested.
        showWaitDialog();
        Log.e("verification phone ==>>", phone);
        SMSSDK.getVerificationCode(code, phone.trim(), osmHandler);
        countDown();
        llLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when SMSSDK reports that the code was sent; it stores the normalised phone and the
     * country code that later submissions and voice requests use.
     */
    private void afterVerificationCodeRequested() {
        phone = etPhoneNum.getText().toString().trim().replaceAll("\\s*", "");

        code = tvCountryNum.getText().toString().trim();
        if (code.startsWith("+")) {
            code = code.substring(1);
        }

        llLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Dispatches the next, resend, voice and clear buttons; only next, resend and voice get
        // this listener in initView.
        switch (v.getId()) {
            case R.id.btn_next:
                TDevice.hideSoftKeyboard(mActivity);
                // In "Find" mode the typed number is first checked against the account: against
                // the bundle's phone if there is one, otherwise through a server lookup.
                if ("Find".equals(type)) {
                    String mphone = etPhoneNum.getText().toString();
                    phone = mphone;
                    showWaitDialog();
                    // With no phone from the bundle, the server finds the matching accounts, and
                    // observerreq continues the flow.
                    if (StringUtils.isEmpty(userphone)) {

                        RetrofitSingleton.getApiService(mActivity).checkAccountExit(mphone).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(observerreq);
                    } else {
                        hideWaitDialog();
                        // With a phone from the bundle, the typed number must equal it exactly
                        // before the SMS code is submitted.
                        if (userphone.equals(mphone)) {
                            btnAgain.setVisibility(View.VISIBLE);
                            ll_disp1.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(phone)) {

                                String verificationCode = etIdentifyNum.getText().toString().trim();
                                if (!TextUtils.isEmpty(code)) {
                                    showWaitDialog("等待验证码");
                                    SMSSDK.submitVerificationCode(code, phone, verificationCode);
                                } else {
                                    int resId = ResHelper.getStringRes(context, "smssdk_write_identify_code");
                                    if (resId > 0) {
                                        Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } else {
                                Toast.makeText(mActivity, "请填入验证码", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(mActivity, "输入的手机号与安全手机号不匹配！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // In the other mode the current user's password must be confirmed before the
                    // code is submitted; both the account and the password must be present.
                    String password = et_password.getText().toString();
                    if (!StringUtils.isEmpty(accountId)) {
                        if (!StringUtils.isEmpty(password)) {
                            showWaitDialog();

                            // The password is checked against userid, the id taken from the
                            // bundle.
                            RetrofitSingleton.getApiService(mActivity).checkAccountvalidate(userid, password).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(observeryz);
                        } else {
                            hideWaitDialog();
                            Toast.makeText(mActivity, "请输入密码", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hideWaitDialog();
                        Toast.makeText(mActivity, "未获得账号信息", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.btn_again:
                // Country rules load asynchronously on the first press; the handler then calls
                // onCountryListGot, which runs the phone check itself.
                if (countryRules == null || countryRules.size() <= 0) {
                    showWaitDialog();
                    SMSSDK.getSupportedCountries();
                    return;
                } else {
                    String phone = etPhoneNum.getText().toString().trim().replaceAll("\\s*", "");
                    String code = tvCountryNum.getText().toString().trim();
                    checkPhoneNum(phone, code);
                }

                break;
            case R.id.btn_sounds:
                // Requests a voice code using the phone and code fields that were stored by
                // earlier steps; afterGetVoice handles the reply.
                SMSSDK.getVoiceVerifyCode(phone, code);

                break;
            case R.id.iv_clear:
                etPhoneNum.getText().clear();
                break;
        }
    }

    // 提交验证码成功
    private void afterSubmit(final int result, final Object data) {
        // SMSSDK callbacks may arrive off the main thread, so the UI work is posted to the
        // activity's UI thread.
        context.runOnUiThread(new Runnable() {
            public void run() {
                RegisterFragment.this.hideWaitDialog();
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // In "Find" mode a verified code opens the password-change screen for the
                    // selected userid; in the other mode the phone is bound to userid on the
                    // server.
                    if ("Find".equals(type)) {
                        HashMap<String, Object> res = new HashMap<>();
                        res.put("res", true);
                        res.put("page", 2);
                        res.put("phone", data);
                        UIHelper.showChangePWD(context, phone, outerid, userid);
                    } else {
                        showWaitDialog();
                        String mphone = etPhoneNum.getText().toString();

                        // The number is read again from the field as typed, so spaces are kept
                        // here, unlike in the stored phone.
                        RetrofitSingleton.getApiService(mActivity).bindPhone(userid, mphone).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(observerbd);

                    }
                } else {
                    ((Throwable) data).printStackTrace();
                    int resId = ResHelper.getStringRes(context, "smssdk_virificaition_code_wrong");
                    if (resId > 0) {
                        Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Disables btnAgain and ticks once a second on a Handler bound to the calling thread. From 60,
     * the first tick after 1 second shows 59, and after 60 seconds time reaches 0.
     */
    private void countDown() {
        btnAgain.setEnabled(false);
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                time--;
                // At zero the button becomes "重发", the voice-code button appears and time is
                // reset, so the next countDown starts again from 60.
                if (time == 0) {
                    // The views are null-checked because they can be unbound after the view is
                    // destroyed while ticks are still posted.
                    if (btnAgain != null) {
                        btnAgain.setText("重发");
                        btnAgain.setEnabled(true);
                    }
                    if (btnSounds != null) {
                        btnSounds.setVisibility(View.VISIBLE);
                    }
                    time = RETRY_INTERVAL;
                } else {
                    // Fills the SDK's countdown string with the remaining seconds and renders it
                    // as HTML; if the resource is missing the label is left unchanged.
                    int resId = ResHelper.getStringRes(context, "smssdk_receive_msg");
                    if (resId > 0) {
                        String unReceive = context.getString(resId, time);
                        if (btnAgain != null) {
                            btnAgain.setText(Html.fromHtml(unReceive));
                        }
                    }
                    if (btnAgain != null) {
                        btnAgain.setEnabled(false);
                    }
                    // The runnable posts itself again, so it keeps running until time reaches 0.
                    mHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * The code input area starts hidden and is shown once a code request goes out; the clear icon
     * gets no listener here.
     */
    @Override
    public void initView(View mRootView) {
        llLayout.setVisibility(View.GONE);
        btnNext.setOnClickListener(this);
        btnAgain.setOnClickListener(this);
        btnSounds.setOnClickListener(this);
    }

    /**
     * Must run before onResume registers handler, since handler is created at the end of this
     * method.
     */
    public void initData() {
        context = getActivity();
        // Reads its arguments from the hosting activity's intent under "BUNDLE_KEY_ARGS", not from
        // the fragment's own arguments.
        Bundle bundle = getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        TDevice.hideSoftKeyboard(mActivity);

        if (bundle != null) {
            outerid = bundle.getInt("id");
            type = bundle.getString("type");
            userid = bundle.getLong("userid");
            userphone = bundle.getString("phone");
            etPhoneNum.setText(userphone);
        }
        // "Find" mode hides ll_disp and btnAgain; the other mode hides ll_disp1 and shows the
        // current user's name.
        if ("Find".equals(type)) {
            ll_disp.setVisibility(View.GONE);
            btnAgain.setVisibility(View.GONE);
        } else {
            ll_disp1.setVisibility(View.GONE);
            User user = AppContext.getInstance().getCurrentUser();
            if (user != null) {
                accountId = user.getUsername();
                tv_account.setText(user.getName());
            }
        }
        if (outerid == 1) {

        } else if (outerid == 2) {

        }

        // Mob must be initialised with the keys before the SMSSDK country lookups below.
        MobSDK.init(context ,APPKEY, APPSECRET);
        SMSSDK.setAskPermisionOnReadContact(true);

        // 获取当前国家代码
        String[] country = getCurrentCountry();
        if (country != null) {
            // Index 1 of the country array holds the dialing code that is shown in tvCountryNum.
            currentCode = country[1];
            tvCountryNum.setText("+" + currentCode);
        }

        // 监听电话号码输入框的改变
        etPhoneNum.addTextChangedListener(this);
        etPhoneNum.requestFocus();
        // A phone number already filled from the bundle does not fire onTextChanged, so the next
        // button is enabled here by hand.
        if (etPhoneNum.getText().length() > 0) {
            btnNext.setEnabled(true);
            btnAgain.setVisibility(View.VISIBLE);
            int resId = ResHelper.getBitmapRes(context, "smssdk_btn_enable");
            if (resId > 0) {
                btnNext.setBackgroundResource(resId);
            }
        }

        // Single sink for all SMSSDK events: each result is moved to the UI thread, the wait
        // dialog is closed, and completed events go to their step method.
        handler = new EventHandler() {
            public void afterEvent(final int event, final int result, final Object data) {
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        RegisterFragment.this.hideWaitDialog();
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // 回调完成
                            if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                                //获取国家列表返回
                                onCountryListGot((ArrayList<HashMap<String, Object>>) data);
                            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                                //请求验证码后，显示验证码填写区域
                                afterVerificationCodeRequested();
                            } else if (event == SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) {
                                //请求发送语音获取验证码
                                afterGetVoice(result, data);
                            } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                                //提交验证码成功
                                afterSubmit(result, data);
                            }
                        } else {
                            // A UserInterruptException on a code request is treated as a user
                            // cancel and shows nothing; every other failure is reported.
                            if (event != SMSSDK.EVENT_GET_VERIFICATION_CODE
                                    || data == null || !(data instanceof UserInterruptException)) {
                                try {
                                    ((Throwable) data).printStackTrace();
                                    Throwable throwable = (Throwable) data;
                                    // The SDK error message is parsed as JSON, and a non-empty
                                    // "detail" field is shown. If parsing fails or detail is
                                    // empty, the generic network error string is shown instead.
                                    JSONObject object = new JSONObject(throwable.getMessage());
                                    String des = object.optString("detail");
                                    if (!TextUtils.isEmpty(des)) {
                                        Toast.makeText(mActivity, des + "", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                int resId = ResHelper.getStringRes(context, "smssdk_network_error");
                                if (resId > 0) {
                                    Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
            }
        };

    }

    /**
     * Reports the result of a voice code request on the UI thread and hides the voice button once
     * a call has been placed.
     */
    private void afterGetVoice(final int result, final Object data) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                RegisterFragment.this.hideWaitDialog();
                if (result == SMSSDK.RESULT_COMPLETE) {
                    int resId = ResHelper.getStringRes(context, "smssdk_send_sounds_success");
                    if (resId > 0) {
                        Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
                    }
                    btnSounds.setVisibility(View.GONE);
                } else {
                    ((Throwable) data).printStackTrace();
                    Throwable throwable = (Throwable) data;
                    try {
                        // Same error handling as the main handler: a JSON "detail" text if there
                        // is one, otherwise the network error string.
                        JSONObject object = new JSONObject(throwable.getMessage());
                        String des = object.optString("detail");
                        if (!TextUtils.isEmpty(des)) {
                            Toast.makeText(mActivity, des + "", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    int resId = ResHelper.getStringRes(context, "smssdk_network_error");
                    if (resId > 0) {
                        Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, which is why countDown checks them for null.
        unbinder.unbind();
    }

    /**
     * Shows the accounts returned by checkAccountExit, with a checkbox that mirrors each item's
     * selector flag.
     */
    class ListAdapter extends BaseAdapter {

        private Context context;
        private List<RegisterData> records;

        /**
         * The list is the one the dialog's click listener changes, so notifyDataSetChanged redraws
         * the new selection.
         */
        public ListAdapter(Context context, List<RegisterData> records) {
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
            // Items have no stable id, so the position is used as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, which avoids repeated
            // findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, null);
                holder = new ViewHolder();
                holder.X_item_text = (TextView) convertView.findViewById(R.id.X_item_text);
                holder.X_checkbox = (CheckBox) convertView.findViewById(R.id.X_checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.X_item_text.setText(records.get(position).getUsername());
            // The checkbox is always set one way or the other, so a recycled row never keeps the
            // previous item's state.
            if (records.get(position).isSelector())
                holder.X_checkbox.setChecked(true);
            else if (!records.get(position).isSelector()) {
                holder.X_checkbox.setChecked(false);
            }

            return convertView;
        }

        /**
         * Caches the text and checkbox views of one inflated row.
         */
        class ViewHolder {
            TextView X_item_text;
            CheckBox X_checkbox;
        }

    }
}
