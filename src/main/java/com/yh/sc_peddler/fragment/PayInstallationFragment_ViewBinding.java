/*
 * Binds a PayInstallationFragment's views from an inflated layout and later releases them. The
 * constructor looks up each view by id and stores it in the fragment's fields. It also gives the
 * three payment rows and the save-order view a debounced click listener, and each listener passes
 * the tap to the fragment's single onClick(View). unbind nulls those fields and removes the
 * listeners. The constructor needs the layout to exist already, and unbind may run only once per
 * binding.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class PayInstallationFragment_ViewBinding implements Unbinder {
  private PayInstallationFragment target;

  /**
   * The clickable views are kept here as well, so unbind can still reach them to remove their
   * listeners after the fragment's fields are nulled.
   */
  private View viewLlWxpay;

  private View viewLlMspay;

  private View viewLlAlpay;

  private View viewTvSaveOrder;

  @UiThread
  public PayInstallationFragment_ViewBinding(final PayInstallationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, so a layout that lacks any of these views fails at bind time.
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rbWxpay = Utils.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    // The local view is reused for each clickable view: it is looked up once, cast into the
    // fragment field, remembered in a field of this class, and then given its listener.
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "field 'llWxpay' and method 'onClick'");
    target.llWxpay = Utils.castView(view, R.id.ll_wxpay, "field 'llWxpay'", LinearLayout.class);
    viewLlWxpay = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbMspay = Utils.findRequiredViewAsType(source, R.id.rb_mspay, "field 'rbMspay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_mspay, "field 'llMspay' and method 'onClick'");
    target.llMspay = Utils.castView(view, R.id.ll_mspay, "field 'llMspay'", LinearLayout.class);
    viewLlMspay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbAlpay = Utils.findRequiredViewAsType(source, R.id.rb_alpay, "field 'rbAlpay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_alpay, "field 'llAlpay' and method 'onClick'");
    target.llAlpay = Utils.castView(view, R.id.ll_alpay, "field 'llAlpay'", LinearLayout.class);
    viewLlAlpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_order, "field 'tvSaveOrder' and method 'onClick'");
    target.tvSaveOrder = Utils.castView(view, R.id.tv_save_order, "field 'tvSaveOrder'", TextView.class);
    viewTvSaveOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayInstallationFragment target = this.target;
    // Because target is nulled right after this check, a second call to unbind throws here instead
    // of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview1 = null;
    target.listview2 = null;
    target.tvMoney = null;
    target.rbWxpay = null;
    target.llWxpay = null;
    target.rbMspay = null;
    target.llMspay = null;
    target.rbAlpay = null;
    target.llAlpay = null;
    target.tvSaveOrder = null;

    // Removing the listeners stops these views from keeping a reference to the inner listeners,
    // which hold the fragment.
    viewLlWxpay.setOnClickListener(null);
    viewLlWxpay = null;
    viewLlMspay.setOnClickListener(null);
    viewLlMspay = null;
    viewLlAlpay.setOnClickListener(null);
    viewLlAlpay = null;
    viewTvSaveOrder.setOnClickListener(null);
    viewTvSaveOrder = null;
  }
}
