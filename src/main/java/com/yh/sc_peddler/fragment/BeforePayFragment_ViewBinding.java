/*
 * Connects BeforePayFragment's payment layout: the root layout, three radio buttons, three channel
 * rows, the save-order button and the amount text are found by id and stored in the fragment's
 * fields. All three channel rows and the button send their clicks to target.onClick, which tells
 * them apart by view id. unbind reverses this in two passes: it first nulls the fragment's fields,
 * then detaches the listeners from the views kept here.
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

public class BeforePayFragment_ViewBinding implements Unbinder {
  private BeforePayFragment target;
  private View llWxpayView;
  private View llAlpayView;
  private View llMspayView;
  private View tvSaveOrderView;

  @UiThread
  public BeforePayFragment_ViewBinding(final BeforePayFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws at once with the field name, so the layout and the
    // fields must change together.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.rbWxpay = Utils.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    target.rbAlpay = Utils.findRequiredViewAsType(source, R.id.rb_alpay, "field 'rbAlpay'", RadioButton.class);
    target.rbMspay = Utils.findRequiredViewAsType(source, R.id.rb_mspay, "field 'rbMspay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "field 'llWxpay' and method 'onClick'");
    target.llWxpay = Utils.castView(view, R.id.ll_wxpay, "field 'llWxpay'", LinearLayout.class);
    llWxpayView = view;
    // The debouncing wrapper lets one click through and ignores others until its reset runs on the
    // next pass of the main thread loop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alpay, "field 'llAlpay' and method 'onClick'");
    target.llAlpay = Utils.castView(view, R.id.ll_alpay, "field 'llAlpay'", LinearLayout.class);
    llAlpayView = view;
    // Unlike in BeforePayFragment3's binding, the Alipay row here is clickable.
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
    view = Utils.findRequiredView(source, R.id.tv_save_order, "field 'tvSaveOrder' and method 'onClick'");
    target.tvSaveOrder = Utils.castView(view, R.id.tv_save_order, "field 'tvSaveOrder'", TextView.class);
    tvSaveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeforePayFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMain = null;
    target.rbWxpay = null;
    target.rbAlpay = null;
    target.rbMspay = null;
    target.llWxpay = null;
    target.llAlpay = null;
    target.llMspay = null;
    target.tvSaveOrder = null;
    target.tvMoney = null;

    // The listeners are cleared on the views kept here, which are still held after the target's
    // fields were nulled above.
    llWxpayView.setOnClickListener(null);
    llWxpayView = null;

    llAlpayView.setOnClickListener(null);
    llAlpayView = null;

    llMspayView.setOnClickListener(null);
    llMspayView = null;

    tvSaveOrderView.setOnClickListener(null);
    tvSaveOrderView = null;
  }
}
