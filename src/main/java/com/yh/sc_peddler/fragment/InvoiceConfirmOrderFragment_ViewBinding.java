/*
 * Connects the annotated fields of InvoiceConfirmOrderFragment to views in a root view and routes
 * clicks on six of them to the fragment's onClick, then undoes this in unbind. The constructor
 * looks up every view by id and keeps each clickable one in its own field, so unbind can later
 * remove its listener. unbind may run only once; it nulls the fragment's fields and the stored
 * views.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

/**
 * One instance per bind call; target stays set until unbind, which uses it to refuse a second
 * call.
 */
public class InvoiceConfirmOrderFragment_ViewBinding implements Unbinder {
  private InvoiceConfirmOrderFragment target;

  /**
   * These six fields hold, in order, the date row, vehicle row, vehicle field, is, no and confirm
   * views, kept only so unbind can detach their listeners.
   */
  private View view2131296853;

  private View view2131296936;

  private View view2131296281;

  private View view2131296681;

  private View view2131297058;

  private View view2131296477;

  /**
   * Must run on the main thread; a missing id or a view of another type makes the lookup throw
   * with the field's name in the message.
   */
  @UiThread
  public InvoiceConfirmOrderFragment_ViewBinding(final InvoiceConfirmOrderFragment target,
      View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in one call; only clickable views also need a listener.
    target.available_balance = Utils.findRequiredViewAsType(source, R.id.available_balance, "field 'available_balance'", TextView.class);
    target.small_door = Utils.findRequiredViewAsType(source, R.id.small_door, "field 'small_door'", TextView.class);
    target.gate = Utils.findRequiredViewAsType(source, R.id.gate, "field 'gate'", TextView.class);
    target.door_model = Utils.findRequiredViewAsType(source, R.id.door_model, "field 'door_model'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.storage_charges = Utils.findRequiredViewAsType(source, R.id.storage_charges, "field 'storage_charges'", TextView.class);
    target.beyond_the_subsidies = Utils.findRequiredViewAsType(source, R.id.beyond_the_subsidies, "field 'beyond_the_subsidies'", TextView.class);
    target.pay_amount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'pay_amount'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    // A clickable view is found once, then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_delivery_date, "field 'll_delivery_date' and method 'onClick'");
    target.ll_delivery_date = Utils.castView(view, R.id.ll_delivery_date, "field 'll_delivery_date'", LinearLayout.class);
    view2131296853 = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs again, so a fast
    // repeat tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // delivery_date has no click binding, so only its field is set.
    target.delivery_date = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'delivery_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_car, "field 'll_select_car' and method 'onClick'");
    target.ll_select_car = Utils.castView(view, R.id.ll_select_car, "field 'll_select_car'", LinearLayout.class);
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_select_car, "field 'ac_select_car' and method 'onClick'");
    target.ac_select_car = Utils.castView(view, R.id.ac_select_car, "field 'ac_select_car'", AutoCompleteTextView.class);
    view2131296281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is, "field 'is' and method 'onClick'");
    target.is = Utils.castView(view, R.id.is, "field 'is'", TextView.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "field 'no' and method 'onClick'");
    target.no = Utils.castView(view, R.id.no, "field 'no'", TextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131296477 = view;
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
    InvoiceConfirmOrderFragment target = this.target;
    // A second call throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after onDestroyView.
    target.available_balance = null;
    target.small_door = null;
    target.gate = null;
    target.door_model = null;
    target.freight = null;
    target.storage_charges = null;
    target.beyond_the_subsidies = null;
    target.pay_amount = null;
    target.area = null;
    target.ll_delivery_date = null;
    target.delivery_date = null;
    target.ll_select_car = null;
    target.ac_select_car = null;
    target.is = null;
    target.no = null;
    target.confirm = null;

    // Removing the listeners stops the views from keeping the fragment reachable through them.
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296281.setOnClickListener(null);
    view2131296281 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
