/*
 * Binds GateNumberFragment's list and its next-step button, and sends that button's clicks to the
 * fragment's onClick. The clicked view is kept in a field of its own. That lets unbind still reach
 * it to detach the listener after the fragment's fields have been nulled.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class GateNumberFragment_ViewBinding implements Unbinder {
  private GateNumberFragment target;
  /**
   * Held apart from target.next_step because unbind nulls the fragment field before the listener
   * is taken off this view.
   */
  private View next_stepView;

  @UiThread
  public GateNumberFragment_ViewBinding(final GateNumberFragment target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'onClick'");
    target.next_step = Utils.castView(view, R.id.next_step, "field 'next_step'", Button.class);
    next_stepView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so onClick receives the clicked
    // view once per burst.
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
    GateNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.next_step = null;

    next_stepView.setOnClickListener(null);
    next_stepView = null;
  }
}
