/*
 * Binds the top-up payment screen of InstallerTopUpPayFragment: three payment-method rows with
 * their radio buttons, an amount text and a save-order text. The three rows and the save-order
 * view all forward clicks to the fragment's single onClick, which must tell them apart by the view
 * it receives. Each clicked view is also stored here so that unbind can remove its listener after
 * the fragment's fields are cleared.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class InstallerTopUpPayFragment_ViewBinding implements Unbinder {
  private InstallerTopUpPayFragment target;
  /**
   * Click-bound views, one per row plus the save-order text, kept so unbind can detach listeners
   * once the matching fragment fields are null.
   */
  private View llAlpayView;
  private View llMspayView;
  private View llWxpayView;
  private View tvSaveOrderView;

  @UiThread
  public InstallerTopUpPayFragment_ViewBinding(final InstallerTopUpPayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup both fill the typed field and take the
    // listener. The message names the field and onClick, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.ll_alpay, "field 'llAlpay' and method 'onClick'");
    target.llAlpay = Utils.castView(view, R.id.ll_alpay, "field 'llAlpay'", LinearLayout.class);
    llAlpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mspay, "field 'llMspay' and method 'onClick'");
    target.llMspay = Utils.castView(view, R.id.ll_mspay, "field 'llMspay'", LinearLayout.class);
    llMspayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "field 'llWxpay' and method 'onClick'");
    target.llWxpay = Utils.castView(view, R.id.ll_wxpay, "field 'llWxpay'", LinearLayout.class);
    llWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons are bound as plain fields only; this class attaches no click handling to
    // them.
    target.rbAlpay = Utils.findRequiredViewAsType(source, R.id.rb_alpay, "field 'rbAlpay'", RadioButton.class);
    target.rbMspay = Utils.findRequiredViewAsType(source, R.id.rb_mspay, "field 'rbMspay'", RadioButton.class);
    target.rbWxpay = Utils.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_save_order, "field 'tvSaveOrder' and method 'onClick'");
    target.tvSaveOrder = Utils.castView(view, R.id.tv_save_order, "field 'tvSaveOrder'", TextView.class);
    tvSaveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount text is bound last; the lookup order has no effect, since each lookup is
    // independent.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallerTopUpPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAlpay = null;
    target.llMspay = null;
    target.llWxpay = null;
    target.rbAlpay = null;
    target.rbMspay = null;
    target.rbWxpay = null;
    target.tvSaveOrder = null;
    target.tvMoney = null;

    // These use the private copies, so removing listeners still works after the fragment fields
    // above were nulled.
    llAlpayView.setOnClickListener(null);
    llAlpayView = null;

    llMspayView.setOnClickListener(null);
    llMspayView = null;

    llWxpayView.setOnClickListener(null);
    llWxpayView = null;

    tvSaveOrderView.setOnClickListener(null);
    tvSaveOrderView = null;
  }
}
