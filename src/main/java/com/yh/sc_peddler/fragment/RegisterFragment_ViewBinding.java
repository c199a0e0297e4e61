/*
 * Binds fourteen views from an inflated layout into fields of a RegisterFragment, and later clears
 * them. The constructor finds each view by resource id under the given root view and casts it to
 * the field's type. unbind sets the stored target to null first and then nulls every field it
 * filled, so a binding can be released only once. Both steps run on the UI thread.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already released.
     */
    private RegisterFragment target;

    /**
     * Each required lookup fails with an error naming the field if the id is absent from source or
     * the view has another type. Because of that, a layout missing any one of these ids stops the
     * fragment before it can use a half-bound set of views.
     */
    @UiThread
    public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
        this.target = target;

        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.ivClearPwd = Utils.findRequiredViewAsType(source, R.id.iv_clear_pwd, "field 'ivClearPwd'", ImageView.class);
        target.ll_disp = Utils.findRequiredViewAsType(source, R.id.ll_disp, "field 'll_disp'", LinearLayout.class);
        target.tvCountryNum = Utils.findRequiredViewAsType(source, R.id.tv_country_num, "field 'tvCountryNum'", TextView.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_write_phone, "field 'etPhoneNum'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.btnAgain = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btnAgain'", Button.class);
        target.ll_disp1 = Utils.findRequiredViewAsType(source, R.id.ll_disp1, "field 'll_disp1'", LinearLayout.class);
        target.etIdentifyNum = Utils.findRequiredViewAsType(source, R.id.et_put_identify, "field 'etIdentifyNum'", EditText.class);
        target.ivClearIndetify = Utils.findRequiredViewAsType(source, R.id.iv_clear_indetify, "field 'ivClearIndetify'", ImageView.class);
        target.btnSounds = Utils.findRequiredViewAsType(source, R.id.btn_sounds, "field 'btnSounds'", Button.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.indetify_ll, "field 'llLayout'", LinearLayout.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    /**
     * Releases the views so the fragment holds no view references after its view is gone, and
     * clears them in the same order they were bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        RegisterFragment target = this.target;
        // A second call finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so a repeat call fails at the check
        // above.
        this.target = null;

        target.tv_account = null;
        target.et_password = null;
        target.ivClearPwd = null;
        target.ll_disp = null;
        target.tvCountryNum = null;
        target.etPhoneNum = null;
        target.ivClear = null;
        target.btnAgain = null;
        target.ll_disp1 = null;
        target.etIdentifyNum = null;
        target.ivClearIndetify = null;
        target.btnSounds = null;
        target.llLayout = null;
        target.btnNext = null;
    }
}
