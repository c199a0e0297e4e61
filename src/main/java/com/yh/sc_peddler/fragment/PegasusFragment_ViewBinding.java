/*
 * Binds three LinearLayout rows of the PegasusFragment layout to the fragment's fields and sends
 * clicks on any of them to the single onClick method, which receives the clicked row and must tell
 * them apart. The three view references kept here exist only so unbind can remove those listeners;
 * unbind runs once per binding.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class PegasusFragment_ViewBinding implements Unbinder {
  private PegasusFragment target;
  /**
   * Hold the clicked views apart from the fragment's fields, which unbind nulls first.
   */
  private View generate_installation_orderView;
  private View installation_progressView;
  private View order_progressView;

  @UiThread
  public PegasusFragment_ViewBinding(final PegasusFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and type check are split so the raw view can also receive the listener; both throw
    // with the quoted field name on failure.
    view = Utils.findRequiredView(source, R.id.order_progress, "field 'order_progress' and method 'onClick'");
    target.order_progress = Utils.castView(view, R.id.order_progress, "field 'order_progress'", LinearLayout.class);
    order_progressView = view;
    // Each row gets its own debouncing listener, but all three forward to target.onClick with the
    // row as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.generate_installation_order, "field 'generate_installation_order' and method 'onClick'");
    target.generate_installation_order = Utils.castView(view, R.id.generate_installation_order, "field 'generate_installation_order'", LinearLayout.class);
    generate_installation_orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.installation_progress, "field 'installation_progress' and method 'onClick'");
    target.installation_progress = Utils.castView(view, R.id.installation_progress, "field 'installation_progress'", LinearLayout.class);
    installation_progressView = view;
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
    PegasusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_progress = null;
    target.generate_installation_order = null;
    target.installation_progress = null;

    // Listeners are removed in a different order from binding; each view is independent, so the
    // order has no effect.
    generate_installation_orderView.setOnClickListener(null);
    generate_installation_orderView = null;

    installation_progressView.setOnClickListener(null);
    installation_progressView = null;

    order_progressView.setOnClickListener(null);
    order_progressView = null;
  }
}
