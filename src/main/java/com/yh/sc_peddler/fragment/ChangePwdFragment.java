/*
 * Lets a logged-in user set a new password. A click on the confirm button checks that both entry
 * fields are non-empty and match, then sends the trimmed confirmation text with the account id to
 * the server through an RxJava call. initData reads the account id and other values from a bundle
 * in the host activity's intent; an id of 0 opens the login screen instead of calling the server.
 * Results reach one shared observer on the main thread, which on success clears the app session
 * and replaces the activity with the login screen. The subscription is cancelled when the view is
 * torn down, before the view bindings are cleared.
 */
package com.yh.sc_peddler.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.LoginActivity2;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.utils.PLog;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePwdFragment extends BaseFragment implements View.OnClickListener {

    private Context context;
    private AppContext appContext;
    /**
     * Keeps -1 only when no bundle arrives; with a bundle, Bundle.getInt gives 0 if the "id" key
     * is absent.
     */
    int outerid=-1;
    /**
     * Stays 0 when the bundle or its "userid" key is missing, because Bundle.getLong defaults to
     * 0; cloudCode treats 0 as no logged-in account.
     */
    long userid;

    private String username;
    private String password;

    private String usertype;

    @BindView(R.id.xiugaimima_new_et)
    EditText newText;

    @BindView(R.id.xiugaimima_newsure_et)
    EditText newsureText;

    @BindView(R.id.xiugaimima_sure_btn)
    Button sureButton;

    Unbinder unbinder;

    /**
     * Held so onDestroyView can cancel a request still in flight; each confirm click overwrites
     * it, so only the latest request can be cancelled.
     */
    Subscription subscription;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiugaimima_sure_btn:

                boolean f = chkInput();
                if (f) {
                    // chkInput compares untrimmed text, but the trimmed value is what gets sent:
                    // typing " abc " in both fields passes the check and sends "abc".
                    password = newsureText.getText().toString().trim();     //新密码

                    cloudCode();    //调服务器接口，修改密码
                } else {
                    Snackbar.make(sureButton, "请检查输入，并保持两次输入的密码一致", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * All requests share this observer, and observeOn delivers each callback on the main thread,
     * so it can update views directly.
     */
    Observer<CommonResult> observerbd =new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s","onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s",e.getMessage());
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(sureButton, errBody, Snackbar.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult msg_) {
            // Hides the dialog before acting on the result; onCompleted hides it again when the
            // stream ends.
            hideWaitDialog();

            if (msg_.isFlag()) {
                Snackbar.make(sureButton, "修改密码成功！", Snackbar.LENGTH_SHORT).show();
                //退出登录，跳转至登录页面
                AppContext.getInstance().clear();
                Intent intent = new Intent(mActivity, LoginActivity2.class);
                startActivity(intent);
                mActivity.finish();
            } else {
                Snackbar.make(sureButton, msg_.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 检查输入：新密码不为空且两次输入一致
     */
    private boolean chkInput() {
        boolean flag = false;

        //获取输入框 密码
        String newpwd = newText.getText().toString();
        String surepwd = newsureText.getText().toString();
        // equals("") rejects only an empty field, so input made only of spaces passes this check.
        if (!newpwd.equals("") && newpwd.equals(surepwd)) {
            flag = true;
        }
        return flag;
    }

    /**
     * 调网络接口，重置密码
     */
    private void cloudCode() {
        showWaitDialog();
        // No account id was passed in. The login screen opens, but this activity is not finished;
        // the wait dialog shown above is hidden on this path.
        if(userid==0){
            hideWaitDialog();
            Snackbar.make(sureButton, "登录过期，请重新登录", Snackbar.LENGTH_SHORT).show();
            Intent intent = new Intent(mActivity, LoginActivity2.class);
            startActivity(intent);
        }else {
            // changePWD receives just the account id and the trimmed new password.
            Observable<CommonResult> oresultBD = RetrofitSingleton.getApiService(mActivity)
                    .changePWD(userid, password);

            // The request runs on the io scheduler and its result is delivered on the main thread.
            subscription = oresultBD.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observerbd);
        }

    }

    @Override
    public void initView(View view) {
        sureButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

        context = mActivity;
        appContext = (AppContext) context.getApplicationContext();
        // Values come from the host activity's intent, not from the fragment's arguments; without
        // the "BUNDLE_KEY_ARGS" bundle, every field keeps its default.
        Bundle bundle = mActivity.getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        if (bundle != null) {
            username=bundle.getString("phone");
            outerid=bundle.getInt("id");
            userid=bundle.getLong("userid");
            usertype=bundle.getString("usertype");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_changepwd;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind finds ChangePwdFragment_ViewBinding for this class and fills the
        // @BindView fields from rootView; the returned Unbinder is kept so onDestroyView can
        // release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind keeps a late server reply from reaching the observer after
        // unbind has set sureButton to null, which its Snackbar calls use.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
    }
}
