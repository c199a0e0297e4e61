/*
 * Looks up Page1EquipmentFragment's RecyclerView under recycleview, EmptyLayout under error_layout
 * and SmartRefreshLayout when constructed, and nulls those three fields in unbind. A missing id or
 * a view of another type makes the constructor throw, naming the field.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class Page1EquipmentFragment_ViewBinding implements Unbinder {
  private Page1EquipmentFragment target;

  @UiThread
  public Page1EquipmentFragment_ViewBinding(final Page1EquipmentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page1EquipmentFragment target = this.target;
    // target is cleared first, so a second unbind throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.errorLayout = null;
    target.smartrefreshlayout = null;
  }
}
