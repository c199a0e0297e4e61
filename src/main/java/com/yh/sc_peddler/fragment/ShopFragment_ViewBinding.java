/*
 * Binds ShopFragment's two card views and its relative layout from the inflated root, then nulls
 * them on unbind. unbind throws if called twice.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not a CardView or RelativeLayout, throws during binding
    // rather than when the field is used.
    target.cdMould = Utils.findRequiredViewAsType(source, R.id.cd_mould, "field 'cdMould'", CardView.class);
    target.cdPoint = Utils.findRequiredViewAsType(source, R.id.cd_point, "field 'cdPoint'", CardView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdMould = null;
    target.cdPoint = null;
    target.rl = null;
  }
}
