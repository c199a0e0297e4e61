/*
 * Asks the signed-in user to re-enter the login password before opening GestureActivity. initView
 * reads the current user and initData uses it to fill the account field and attach the button
 * handler. The handler compares the input with the stored "password" property. On a match it
 * starts GestureActivity with a VALIDATION marker and the TYPE argument, then finishes the host
 * activity.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.GestureActivity;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.utils.StringUtils;

public class ValidationFragment extends BaseFragment {
    @BindView(R.id.tv_account)
    EditText tvAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_next)
    TextView btnNext;
    Unbinder unbinder;

    private User mUser = null;

    @Override
    public int getLayoutId() {
        return R.layout.item_validation;
    }

    @Override
    public void initView(View view) {
        // initData depends on this value. A null user leaves the button without a handler.
        mUser = AppContext.getInstance().getCurrentUser();

    }

    @Override
    public void initData() {
        super.initData();
        if (mUser != null) {
            tvAccount.setText(mUser.getName());
            // The stored password is read once, when the handler is attached, and the handler
            // compares against that copy.
            final String password = AppContext.getInstance().getProperty("password");
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(etPassword.getText().toString())) {
                        if (etPassword.getText().toString().equals(password)) {
                            // The fragment must have arguments; a null bundle makes
                            // bundle.getString throw NullPointerException.
                            Bundle bundle = getArguments();
                            Intent intent = new Intent(mActivity, GestureActivity.class);
                            intent.putExtra("VALIDATION", "VALIDATION");
                            intent.putExtra("TYPE", bundle.getString("TYPE"));
                            startActivity(intent);
                            // Finishing the host activity means Back from the gesture screen does
                            // not return to this page.
                            mActivity.finish();
                        } else {
                            showToast("请输入正确的登录密码!");
                        }
                    } else {
                        showToast("请输入正确的登录密码!");
                    }


                }
            });
        } else {
            // Without a current user no click listener is set, so the button does nothing.
            Snackbar.make(mActivity.getWindow().getDecorView(), "登录过期，请重新登录", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
}
