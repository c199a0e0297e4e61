/*
 * Fills CountySalesFragment's table and empty label from the inflated view and nulls them on
 * unbind. The fragment's null check on table relies on that clearing.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bin.david.form.core.SmartTable;
import com.yh.sc_peddler.R;

public class CountySalesFragment_ViewBinding implements Unbinder {
  private CountySalesFragment target;

  @UiThread
  public CountySalesFragment_ViewBinding(final CountySalesFragment target, View source) {
    this.target = target;

    // The type check uses the raw SmartTable class, so any SmartTable with this id is accepted
    // whatever its row type.
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountySalesFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table = null;
    target.tvEmpty = null;
  }
}
