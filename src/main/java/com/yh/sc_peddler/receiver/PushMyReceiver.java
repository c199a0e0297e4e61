/*
 * Handles broadcasts from the push SDK, choosing work by intent action. A registration ID is saved
 * locally and, for a logged-in user, uploaded to the server. A custom account message with
 * sub_action accountLogout is re-sent as a LOGOUT broadcast. An arriving order notification is
 * turned into refresh broadcasts and a "teamsdd" broadcast that carries a PushBean. A tapped
 * notification opens MainActivity if the app process is alive, otherwise FirstActivity, with a
 * push_notification extra picked from site_type and the stored user type. A single try around
 * onReceive ends handling quietly on any exception.
 */
package com.yh.sc_peddler.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.yh.sc_peddler.activity.FirstActivity;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.PushBean;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.Util;

import java.util.Iterator;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 接收自定义消息和通知栏消息，监听通知栏消息点击事件及通知到达事件
 */
public class PushMyReceiver extends BroadcastReceiver {
    private static final String TAG = "zh";
    /**
     * Set at the start of each onReceive so that the asynchronous upload error handler can still
     * show its Toast.
     */
    private Context ctx;
    /**
     * String form of the current user's id, set only in the notification-received branch; order
     * notifications are acted on only while it is non-empty.
     */
    private String mId;
    /**
     * One instance is reused: each commission notification overwrites its amount, name and id
     * before it is put into the broadcast.
     */
    private PushBean mBean = new PushBean();

    /**
     * Everything runs inside one try. A null bundle, a null or malformed EXTRA string, or a
     * missing "name" or "amount" throws, and the exception is caught with no further action. Work
     * done before the throw, such as earlier broadcasts, still stands.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ctx = context;
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId); //设备注册成功后的regisId
                // The ID is stored even when no one is logged in; it is uploaded only when a
                // current user exists.
                AppContext.getInstance().saveLoginRegistrationId(regId);
                User mUser = AppContext.getInstance().getCurrentUser();
                if (mUser != null) {
                    // A successful upload result is ignored; a failure shows the message from
                    // ErrorHandler.handle in a short Toast.
                    RetrofitSingleton.getApiService(context)
                            .updateRegistrationId(mUser.getId(), regId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<CommonResult>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    String errBody = ErrorHandler.handle(e);
                                    Toast.makeText(ctx, errBody, Toast.LENGTH_SHORT).show(); //注册失败
                                }

                                @Override
                                public void onNext(CommonResult commonResult) {
                                }
                            });
                }

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                //处理自定义消息推送
                String str = bundle.getString("cn.jpush.android.EXTRA");
                PLog.d(TAG, "附加信息:" + str);
                // optString returns an empty string for a missing key, so absent action or
                // sub_action values simply match no branch.
                JSONObject jo = new JSONObject(str);
                String action = jo.optString("action");
                String sub_action = jo.optString("sub_action");
                if ("account".equals(action)) {
                    if ("accountLogout".equals(sub_action)) {//有被人别的设备登录
                        ctx.sendBroadcast(new Intent("LOGOUT"));
                    }
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                //处理通知
                String str = bundle.getString("cn.jpush.android.EXTRA");
                PLog.d(TAG, "附加信息:" + str);
                User currentUser = AppContext.getInstance().getCurrentUser();
                if (currentUser != null) {
                    mId = currentUser.getId() + "";
                }
                JSONObject jo = new JSONObject(str);
                String action = jo.optString("action");
                String sub_action = jo.optString("sub_action");
                String site_type = jo.optString("site_type");
                // Order handling needs a non-empty mId. sub_action orderApproved sends RESHPAGE2
                // and pdd sends PDDSPLICINGLIST. Separately, unless site_type is "PartMaterial", a
                // commission broadcast follows. Example:
                // {"action":"order","sub_action":"orderApproved","site_type":"X","name":"A","amount":"5"}
                // sends RESHPAGE2, then "teamsdd" with amount "5" and name "A".
                if ("order".equals(action)) {//订单
                    if (!StringUtils.isEmpty(mId)) {
                        if ("orderApproved".equals(sub_action)) {//订单批准    刷新购物车
                            ctx.sendBroadcast(new Intent("RESHPAGE2"));
                        } else if ("pdd".equals(sub_action)) {//锁定待处理
                            ctx.sendBroadcast(new Intent("PDDSPLICINGLIST"));
                        }
                        if (site_type != null) {
                            if (site_type.equals("PartMaterial")) {//零部件推送
                            } else {//佣金变化
                                // getString throws JSONException when the key is missing, which
                                // ends onReceive after any refresh broadcast above has already
                                // been sent.
                                String name = jo.getString("name");
                                String amount = jo.getString("amount");  //提示的金额
                                mBean.setAmount(amount);
                                mBean.setName(name);
                                mBean.setId(mId);
                                Intent intents = new Intent("teamsdd");
                                // setPackage limits delivery to receivers in this app.
                                intents.setPackage(ctx.getPackageName());
                                intents.putExtra("beans", mBean);
                                // count is always 1 for a single notification.
                                intents.putExtra("count", 1);
                                ctx.sendBroadcast(intents);
                            }
                        } else {//佣金变化
                            // The same commission broadcast as in the branch above, for the case
                            // where site_type is null.
                            String name = jo.getString("name");
                            String amount = jo.getString("amount");  //提示的金额
                            mBean.setAmount(amount);
                            mBean.setName(name);
                            mBean.setId(mId);
                            Intent intents = new Intent("teamsdd");
                            intents.setPackage(ctx.getPackageName());
                            intents.putExtra("beans", mBean);
                            intents.putExtra("count", 1);
                            ctx.sendBroadcast(intents);
                        }
                    }
                } else if ("pdd".equals(action)) {//拼单
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String str = bundle.getString("cn.jpush.android.EXTRA");
                // A null or invalid EXTRA string throws here and nothing is opened.
                JSONObject jo = new JSONObject(str);
                String action = jo.optString("action");
                String sub_action = jo.optString("sub_action");
                String site_type = jo.optString("site_type");
                Properties properties = AppContext.getInstance().getProperties();
                // user.type comes from the app's stored properties. Only "Distributor" and
                // "LowerDistributor" open a screen, except for PartMaterial pushes, which open
                // regardless of type.
                String type = (String) properties.get("user.type");
                Log.d(TAG, "[MyReceiver]:" + jo);
                // The process check decides the target only: MainActivity when the app is running,
                // FirstActivity when it must start fresh. Both get the same extra. PartMaterial
                // gives "PartMaterial", Distributor gives SHAPPING_GOU and LowerDistributor gives
                // SHAPPING_XIANG.
                if (Util.isAppAlive(context, ctx.getPackageName())) {//进程存活
                    Log.d(TAG, "[MyReceiver]:app进程存活");
                    if (site_type != null) {
                        if (site_type.equals("PartMaterial")) {//零部件推送
                            Intent i = new Intent(ctx, MainActivity.class);  //自定义打开的界面
                            i.putExtra("push_notification", "PartMaterial");
                            // FLAG_ACTIVITY_NEW_TASK is needed because ctx is a receiver context,
                            // not an Activity.
                            ctx.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            if (!StringUtils.isEmpty(type) && "Distributor".equals(type)) {
                                Intent i = new Intent(ctx, MainActivity.class);  //自定义打开的界面
                                i.putExtra("push_notification", "SHAPPING_GOU");
                                ctx.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else if (!StringUtils.isEmpty(type) && "LowerDistributor".equals(type)) {
                                Intent i = new Intent(ctx, MainActivity.class);  //自定义打开的界面
                                i.putExtra("push_notification", "SHAPPING_XIANG");
                                ctx.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(type) && "Distributor".equals(type)) {
                            Intent i = new Intent(ctx, MainActivity.class);  //自定义打开的界面
                            i.putExtra("push_notification", "SHAPPING_GOU");
                            ctx.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else if (!StringUtils.isEmpty(type) && "LowerDistributor".equals(type)) {
                            Intent i = new Intent(ctx, MainActivity.class);  //自定义打开的界面
                            i.putExtra("push_notification", "SHAPPING_XIANG");
                            ctx.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                } else {//进程未存活，重新启动
                    // The same mapping of site_type and user type as above, but sent to
                    // FirstActivity so the app goes through its normal start.
                    Log.d(TAG, "[MyReceiver]:app启动");
                    if (site_type != null) {
                        if (site_type.equals("PartMaterial")) {//零部件推送
                            Intent i = new Intent(ctx, FirstActivity.class);  //自定义打开的界面
                            i.putExtra("push_notification", "PartMaterial");
                            ctx.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            if (!StringUtils.isEmpty(type) && "Distributor".equals(type)) {
                                Intent i = new Intent(ctx, FirstActivity.class);  //自定义打开的界面
                                i.putExtra("push_notification", "SHAPPING_GOU");
                                ctx.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else if (!StringUtils.isEmpty(type) && "LowerDistributor".equals(type)) {
                                Intent i = new Intent(ctx, FirstActivity.class);  //自定义打开的界面
                                i.putExtra("push_notification", "SHAPPING_XIANG");
                                ctx.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(type) && "Distributor".equals(type)) {
                            Intent i = new Intent(ctx, FirstActivity.class);  //自定义打开的界面
                            i.putExtra("push_notification", "SHAPPING_GOU");
                            ctx.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else if (!StringUtils.isEmpty(type) && "LowerDistributor".equals(type)) {
                            Intent i = new Intent(ctx, FirstActivity.class);  //自定义打开的界面
                            i.putExtra("push_notification", "SHAPPING_XIANG");
                            ctx.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    @SuppressWarnings("unused")
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString yields null for a value that is not a String, so such keys
                // print as "value:null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
