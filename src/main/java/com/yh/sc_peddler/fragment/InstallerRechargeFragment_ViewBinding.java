/*
 * Binds InstallerRechargeFragment's layout views into its fields and routes clicks on the year row
 * and the save button to its onClick. unbind reverses all of this. ButterKnife.bind in the
 * fragment creates the instance, and the fragment keeps it as its Unbinder until onDestroyView.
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

public class InstallerRechargeFragment_ViewBinding implements Unbinder {
  private InstallerRechargeFragment target;

  /**
   * Kept separately so that unbind can still remove the click listeners after the target's fields
   * have been cleared.
   */
  private View llYear1View;
  private View tvSaveOrderView;

  @UiThread
  public InstallerRechargeFragment_ViewBinding(final InstallerRechargeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately if the id is missing from the layout, and the quoted
    // text names the field in the error.
    target.until_time = Utils.findRequiredViewAsType(source, R.id.until_time, "field 'until_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_year1, "field 'll_year1' and method 'onClick'");
    target.ll_year1 = Utils.castView(view, R.id.ll_year1, "field 'll_year1'", LinearLayout.class);
    llYear1View = view;
    // Debouncing drops a second click that arrives before the first one's reset runs, so a quick
    // double tap on save sends one order request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rb_year1 = Utils.findRequiredViewAsType(source, R.id.rb_year1, "field 'rb_year1'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_save_order, "field 'tv_save_order' and method 'onClick'");
    target.tv_save_order = Utils.castView(view, R.id.tv_save_order, "field 'tv_save_order'", TextView.class);
    tvSaveOrderView = view;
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
    InstallerRechargeFragment target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these views sees null.
    target.until_time = null;
    target.ll_year1 = null;
    target.rb_year1 = null;
    target.tv_save_order = null;

    llYear1View.setOnClickListener(null);
    llYear1View = null;
    tvSaveOrderView.setOnClickListener(null);
    tvSaveOrderView = null;
  }
}
