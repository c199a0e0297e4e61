/*
 * Binds CountyLogRecFragment's total label, list and empty-state label from an inflated view, and
 * nulls them again on unbind.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class CountyLogRecFragment_ViewBinding implements Unbinder {
  private CountyLogRecFragment target;

  @UiThread
  public CountyLogRecFragment_ViewBinding(final CountyLogRecFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another class. The layout
    // must therefore hold all three views before the fragment can be bound.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountyLogRecFragment target = this.target;
    // Unbinding works only once. The target is dropped first, so a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.lvList = null;
    target.tvEmpty = null;
  }
}
