/*
 * Assigns ValidationFragment's account field, password field and next button from the given root
 * view, and unbind clears them so the fragment no longer holds the views.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class ValidationFragment_ViewBinding implements Unbinder {
  private ValidationFragment target;

  @UiThread
  public ValidationFragment_ViewBinding(final ValidationFragment target, View source) {
    this.target = target;

    // tvAccount is looked up as an EditText and btnNext as a TextView, so the fragment's field
    // types must accept these or the lookup fails.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.etPassword = null;
    target.btnNext = null;
  }
}
