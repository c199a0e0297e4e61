/*
 * Binds the list field of DataSelectItemFragment to the view with id content, failing when that
 * view is missing or is not a ListView. unbind clears the field again.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class DataSelectItemFragment_ViewBinding implements Unbinder {
  private DataSelectItemFragment target;

  @UiThread
  public DataSelectItemFragment_ViewBinding(DataSelectItemFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.content, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataSelectItemFragment target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
