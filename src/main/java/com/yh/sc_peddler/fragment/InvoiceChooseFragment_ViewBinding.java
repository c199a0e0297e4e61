/*
 * Connects an InvoiceChooseFragment to the views of an inflated layout and later releases them,
 * using ButterKnife's Utils helpers and Unbinder contract. The constructor looks up each view by
 * id under source, stores it in a field of the fragment, and gives eight of them debounced click
 * listeners that all call the fragment's single onClick. Those eight views are also kept in
 * private fields here so unbind can detach their listeners after the fragment's own fields are
 * cleared. The constructor must run first; unbind may succeed once, and any later call throws.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class InvoiceChooseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; it stays non-null until unbind, and null afterwards marks the
   * bindings as already cleared.
   */
  private InvoiceChooseFragment target;

  /**
   * Holds the view given a listener so unbind can still reach it after target's matching field is
   * nulled; each following view field plays the same role for one other clickable view.
   */
  private View view2131297057;

  private View view2131296569;

  private View view2131296944;

  private View view2131296873;

  private View view2131296946;

  private View view2131296880;

  private View view2131297424;

  private View view2131297497;

  @UiThread
  public InvoiceChooseFragment_ViewBinding(final InvoiceChooseFragment target, View source) {
    this.target = target;

    View view;
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.small_door = Utils.findRequiredViewAsType(source, R.id.small_door, "field 'small_door'", TextView.class);
    target.storage_charges = Utils.findRequiredViewAsType(source, R.id.storage_charges, "field 'storage_charges'", TextView.class);
    target.gate = Utils.findRequiredViewAsType(source, R.id.gate, "field 'gate'", TextView.class);
    target.beyond_the_subsidies = Utils.findRequiredViewAsType(source, R.id.beyond_the_subsidies, "field 'beyond_the_subsidies'", TextView.class);
    target.door_model = Utils.findRequiredViewAsType(source, R.id.door_model, "field 'door_model'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.ll_check_all_and_cancel = Utils.findRequiredViewAsType(source, R.id.ll_check_all_and_cancel, "field 'll_check_all_and_cancel'", LinearLayout.class);
    target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // Lookup and cast are split here because the raw View is needed both for the field below and
    // for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'onClick'");
    target.next_step = Utils.castView(view, R.id.next_step, "field 'next_step'", TextView.class);
    view2131297057 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a double
    // tap on next_step reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in the constructor forwards to the same target.onClick, so that method
        // must tell the eight views apart by the clicked view p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout' and method 'onClick'");
    target.error_layout = Utils.castView(view, R.id.error_layout, "field 'error_layout'", EmptyLayout.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_date, "field 'll_start_date' and method 'onClick'");
    target.ll_start_date = Utils.castView(view, R.id.ll_start_date, "field 'll_start_date'", LinearLayout.class);
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // start_date is bound without a listener, so unlike ll_start_date it has no entry in unbind's
    // listener removal.
    target.start_date = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'start_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_date, "field 'll_end_date' and method 'onClick'");
    target.ll_end_date = Utils.castView(view, R.id.ll_end_date, "field 'll_end_date'", LinearLayout.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.end_date = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'end_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_subordinate_dealer, "field 'll_subordinate_dealer' and method 'onClick'");
    target.ll_subordinate_dealer = Utils.castView(view, R.id.ll_subordinate_dealer, "field 'll_subordinate_dealer'", LinearLayout.class);
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as AutoCompleteTextView; a layout element of another type under this id fails at
    // binding time, not later at first use.
    target.ac_subordinate_dealer = Utils.findRequiredViewAsType(source, R.id.ac_subordinate_dealer, "field 'ac_subordinate_dealer'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gate_type, "field 'll_gate_type' and method 'onClick'");
    target.ll_gate_type = Utils.castView(view, R.id.ll_gate_type, "field 'll_gate_type'", LinearLayout.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ac_gate_type = Utils.findRequiredViewAsType(source, R.id.ac_gate_type, "field 'ac_gate_type'", AutoCompleteTextView.class);
    // ll_order_number and edit_order_number get no listener, so only their fragment fields need
    // clearing in unbind.
    target.ll_order_number = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'll_order_number'", LinearLayout.class);
    target.edit_order_number = Utils.findRequiredViewAsType(source, R.id.edit_order_number, "field 'edit_order_number'", EditText.class);
    // tv_cz and tv_ok are the last two of the eight views given a listener; they are handled in
    // the same way.
    view = Utils.findRequiredView(source, R.id.tv_cz, "field 'tv_cz' and method 'onClick'");
    target.tv_cz = Utils.castView(view, R.id.tv_cz, "field 'tv_cz'", TextView.class);
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131297497 = view;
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
    // The target is copied to a local and this.target is nulled before the fields are cleared. A
    // second unbind call then finds null and throws, instead of clearing an already-cleared
    // fragment.
    InvoiceChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is nulled here, all 26 of them, so the fragment
    // holds no views after unbinding. Any view field added to the constructor needs a matching
    // line here.
    target.drawer_layout = null;
    target.small_door = null;
    target.storage_charges = null;
    target.gate = null;
    target.beyond_the_subsidies = null;
    target.door_model = null;
    target.area = null;
    target.ll_check_all_and_cancel = null;
    target.check_all = null;
    target.cancel = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerview = null;
    target.next_step = null;
    target.error_layout = null;
    target.ll_start_date = null;
    target.start_date = null;
    target.ll_end_date = null;
    target.end_date = null;
    target.ll_subordinate_dealer = null;
    target.ac_subordinate_dealer = null;
    target.ll_gate_type = null;
    target.ac_gate_type = null;
    target.ll_order_number = null;
    target.edit_order_number = null;
    target.tv_cz = null;
    target.tv_ok = null;

    // The listeners are removed through the private copies because target's fields were nulled
    // above. Each anonymous listener captures target, so leaving it on its view would keep the
    // fragment reachable through that view.
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
  }
}
