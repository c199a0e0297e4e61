/*
 * Binds the two ListView fields and the MyLinearLayout field of Ti_xian_Fragment to views with
 * matching ids in the source view, and sets them back to null on unbind.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.MyLinearLayout;

public class Ti_xian_Fragment_ViewBinding implements Unbinder {
  private Ti_xian_Fragment target;

  @UiThread
  public Ti_xian_Fragment_ViewBinding(Ti_xian_Fragment target, View source) {
    this.target = target;

    // Every lookup is required, and the quoted field name identifies which one failed.
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", ListView.class);
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", ListView.class);
    target.mll = Utils.findRequiredViewAsType(source, R.id.mll, "field 'mll'", MyLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ti_xian_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw above instead of clearing the fields
    // again.
    this.target = null;

    target.lv2 = null;
    target.lv1 = null;
    target.mll = null;
  }
}
