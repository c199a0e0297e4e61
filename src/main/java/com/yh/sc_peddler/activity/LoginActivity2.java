/*
 * Validates a username and password and sends them, with the remember flag, through the Retrofit
 * API service on an IO thread. One shared Observer handles the reply on the main thread. The
 * entered values are copied into mUserName and mPassword before the call, so the success path
 * stores exactly what was sent even if the fields change meanwhile. A progress dialog covers the
 * call and is dismissed on every outcome and on destroy. On startup the fields are filled from the
 * same app properties the success path writes.
 */
package com.yh.sc_peddler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.Contact;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.StringUtils;


import dmax.dialog.SpotsDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login screen opened by FirstActivity, GestureActivity, GestureFragment and ChangePwdFragment.
 * A successful login stores the account the way FirstActivity's auto-login reads it back
 * ("username", "password", "isRemember", the current user) and opens MainActivity with the
 * "push_notification" extra handed on.
 */
public class LoginActivity2 extends AppCompatActivity implements View.OnClickListener {
    private EditText etUsername;
    private EditText etPassword;
    private CheckBox cbRemember;
    private Button btnLogin;
    private TextView tvForget;
    private SpotsDialog dialog;
    private String push_notification;//推送信息
    private String mUserName;
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        push_notification = getIntent().getStringExtra("push_notification");
        dialog = new SpotsDialog(this);
        etUsername = (EditText) findViewById(R.id.et_login_username);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        cbRemember = (CheckBox) findViewById(R.id.cb_login_remember);
        btnLogin = (Button) findViewById(R.id.btn_login);
        tvForget = (TextView) findViewById(R.id.tv_login_forget);
        btnLogin.setOnClickListener(this);
        tvForget.setOnClickListener(this);

        // The last account is filled in; the password only when "isRemember" was set.
        String username = AppContext.getInstance().getProperty("username");
        // parseBoolean gives false for a missing or non-"true" value, so a first run shows the box
        // unchecked and no password.
        boolean remember = Boolean.parseBoolean(AppContext.getInstance().getProperty("isRemember"));
        if (!StringUtils.isEmpty(username)) {
            etUsername.setText(username);
        }
        cbRemember.setChecked(remember);
        if (remember) {
            String password = AppContext.getInstance().getProperty("password");
            if (!StringUtils.isEmpty(password)) {
                etPassword.setText(password);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_forget://找回密码
                UIHelper.showRegisterActivity(this, 1, "Find", "找回密码", 0, null, null);
                break;
        }
    }

    private void login() {
        // Both values are trimmed, so spaces around the password are dropped before sending and
        // before storing.
        mUserName = etUsername.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();
        // These checks return before any dialog or request, so a blank field never reaches the
        // server.
        if (StringUtils.isEmpty(mUserName)) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(mPassword)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        Contact mContact = new Contact();
        mContact.setUsername(mUserName);
        mContact.setPassword(mPassword);
        mContact.setRememberMe(cbRemember.isChecked());
        // Shown before subscribing; every Observer path calls dismissDialog.
        dialog.show();
        // subscribeOn runs the request on the IO scheduler and observeOn brings every callback
        // back to the main thread, where toasts and startActivity run.
        RetrofitSingleton.getApiService(this).login(mContact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Shared by every attempt; onNext decides success from the result's flag, while onError covers
     * failed calls with text from ErrorHandler.handle.
     */
    Observer<CommonResult> observer = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            dismissDialog();
        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
            String errBody = ErrorHandler.handle(e);
            Toast.makeText(LoginActivity2.this, "登录失败:" + errBody, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            dismissDialog();
            // A null result or a false flag is a refused login, not an error.
            if (result != null && result.isFlag()) {
                // Same order as FirstActivity's auto-login: account, then the user from the data.
                AppContext.getInstance().setProperty("username", mUserName);
                AppContext.getInstance().setProperty("password", mPassword);
                // Stored as "true" or "false" text, which onCreate reads back with parseBoolean.
                AppContext.getInstance().setProperty("isRemember", String.valueOf(cbRemember.isChecked()));
                Object data = result.getData();
                if (data != null) {
                    // The data arrives as a generic object, so it is written back to JSON and
                    // parsed again as User.
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    User user = gson.fromJson(json, new TypeToken<User>() {
                    }.getType());
                    // The current user must be set before MainActivity starts, because its
                    // onResume sends the screen back to login whenever none is set.
                    AppContext.getInstance().setCurrentUser(user);
                    AppContext.getInstance().saveLoginInfo(user);
                }
                Intent main = new Intent(LoginActivity2.this, MainActivity.class);
                // Passed on even when null; MainActivity's openPush then finds nothing to open.
                main.putExtra("push_notification", push_notification);
                startActivity(main);
                // finish() keeps login off the back stack, so back from the main screen does not
                // return here.
                finish();
            } else {
                // The server's message is shown when present; the fixed text only when it is empty
                // or the result is null.
                String msg = result != null && !StringUtils.isEmpty(result.getMsg()) ? result.getMsg() : "用户名或密码错误";
                Toast.makeText(LoginActivity2.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void dismissDialog() {
        // The isShowing check lets callers repeat it; e.g. onNext and then onCompleted both run
        // it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still open when the screen goes away during a request, so its window is
        // not leaked.
        dismissDialog();
    }
}
