/*
 * Gesture-password screen that either sets up a new pattern or checks an existing one, then opens
 * a page picked by the TYPE extra. onCreate picks the mode: a VALIDATION extra, or a user without
 * stored gestures, means setup, marked by state 101 in the STATE_DATA preferences; a user with
 * gestures means checking, marked by state 100, and the user's points are copied into the
 * GESTURAE_DATA preferences. GestureView calls back into gestureVerifySuccessListener, which in
 * setup mode uploads the pattern with setGesturePwd and lets observerbd attach it to the user and
 * navigate. A "BILL" TYPE opens the BAO_DAN page; any other value opens the template page.
 */
package com.yh.sc_peddler.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.GestureBean;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.view.GestureView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GestureActivity extends AppCompatActivity implements GestureView.GestureCallBack {
    private GestureView gestureView;
    /**
     * True in setup mode, false in check mode; decided once in onCreate.
     */
    private boolean isRegist;
    private String mValidation;
    private User mUser = null;
    /**
     * Pattern being saved, held until the server confirms the upload so observerbd can attach it
     * to the user.
     */
    private List<GestureBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUser = AppContext.getInstance().getCurrentUser();
        mValidation = getIntent().getStringExtra("VALIDATION");
        if ("VALIDATION".equals(mValidation)) {
            isRegist = true;
            //注册的人
            SharedPreferences sp = getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
            // commit() writes synchronously, so the state is stored before setContentView below
            // creates the GestureView.
            sp.edit().putInt("state", 101).commit();
        } else {
            if (mUser != null) {
                List<GestureBean> datas = mUser.getGestureBeans();
                if (datas != null && datas.size() > 0) {
                    isRegist = false;//如果手势密码存在，不是刚注册的人
                    //表示以前是有手势密码的，要保存’ok‘状态
                    saveOkState();
                    //把从服务器网络获取到的手势解锁密码存到本地
                    saveToSharedPrefference(datas);
                } else {
                    isRegist = true;
                    SharedPreferences sp = getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
                    sp.edit().putInt("state", 101).commit();
                }
            } else {
                // With no current user the login screen is opened, but this activity is not
                // finished and still sets up its layout with isRegist left false.
                Intent intent = new Intent(GestureActivity.this, LoginActivity2.class);
                startActivity(intent);
            }
        }
        setContentView(R.layout.activity_gesture);
        TextView textView = (TextView) findViewById(R.id.gs_title);
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        gestureView = (GestureView) this.findViewById(R.id.gesture);
        gestureView.setGestureCallBack(this);
        // Only check mode gets the verify title and a tap handler on tv_name.
        if (!isRegist) {
            textView.setText("验证手势");
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored once the GestureView reports a timeout; otherwise the
                    // identity-check page opens with the same TYPE and this screen closes.
                    if (!gestureView.getIsTimeout()) {
                        String type = getIntent().getStringExtra("TYPE");
                        Bundle bundle = new Bundle();
                        bundle.putString("TYPE", type);
                        UIHelper.showSimpleBack(GestureActivity.this, SimpleBackPage.VALIDATION, bundle, "验证身份");
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 二次密码验证成功，回调的函数
     *
     * @param stateFlag 手势状态
     * @param data    二次手势密码
     * @param message size
     */
    @Override
    public void gestureVerifySuccessListener(int stateFlag, List<GestureBean> data, String message, boolean success) {
        // Only state 100 is acted on; any other stateFlag is ignored.
        if (stateFlag == 100) {
            if ("VALIDATION".equals(mValidation)) {
                // Cleared first so points from an earlier attempt are not kept alongside the new
                // ones.
                mDatas.clear();
                mDatas.addAll(data);

                Gson gson = new Gson();
                String json = gson.toJson(data);
                RetrofitSingleton.getApiService(GestureActivity.this).setGesturePwd(json)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observerbd);

            } else if (mUser != null) {
                List<GestureBean> datas = mUser.getGestureBeans();
                mDatas.clear();
                mDatas.addAll(data);
                // When the user already has stored gestures, the page for TYPE opens at once with
                // no upload; otherwise the pattern is uploaded the same way as in setup mode.
                if (datas != null && datas.size() > 0) {
                    String type = getIntent().getStringExtra("TYPE");
                    if ("BILL".equals(type)) {//报单跳转
                        UIHelper.showSimpleBack1(this, SimpleBackPage.BAO_DAN, null, "报单收入", "search");
                    } else {//件数跳转
                        Bundle bundle = new Bundle();
                        bundle.putString("mo_ban_shapping", "mo_ban_shapping");
                        UIHelper.showSimpleBack(GestureActivity.this, SimpleBackPage.Page3_Template_Fragment, bundle, "模板商城");
                    }
                    finish();
                } else {
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    RetrofitSingleton.getApiService(GestureActivity.this).setGesturePwd(json)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observerbd);
                }
            }
        }
    }

    Observer<CommonResult> observerbd = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // The empty-string prefix turns the handled message into a String even when it is
            // null.
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(gestureView, "" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            // On success the uploaded points become the user's gestures and the user is handed
            // back to AppContext before navigating; on failure the server message is shown and the
            // screen stays open.
            if (result.isFlag()) {
                //设置成功手势
                mUser.setGestureBeans(mDatas);
                AppContext.getInstance().setCurrentUser(mUser);
                String type = getIntent().getStringExtra("TYPE");
                if ("BILL".equals(type)) {//报单跳转
                    UIHelper.showSimpleBack1(GestureActivity.this, SimpleBackPage.BAO_DAN, null, "报单收入", "search");
                } else {//件数跳转
                    Bundle bundle = new Bundle();
                    bundle.putString("mo_ban_shapping", "mo_ban_shapping");
                    UIHelper.showSimpleBack(GestureActivity.this, SimpleBackPage.Page3_Template_Fragment, bundle, "模板商城");
                }
                finish();
            } else {
                Snackbar.make(gestureView, result.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Writes state 100 synchronously and returns whether the write succeeded.
     */
    private boolean saveOkState() {
        SharedPreferences sp = getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("state", 100);
        return edit.commit();
    }

    /**
     * Stores the point count and each point as "x y" under data_0, data_1 and so on; for points
     * (1,2) and (3,4) that gives data_size=2, data_0="1 2", data_1="3 4".
     */
    private boolean saveToSharedPrefference(List<GestureBean> data) {
        SharedPreferences sp = getSharedPreferences("GESTURAE_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("data_size", data.size());
        for (int i = 0; i < data.size(); i++) {
            //点
            edit.remove("data_" + i);
            edit.putString("data_" + i, data.get(i).getX() + " " + data.get(i).getY());

        }
        return edit.commit();

    }

}
