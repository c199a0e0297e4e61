/*
 * Takes the three cards and the RelativeLayout of WDXCFragment's layout by id and stores them in
 * its fields; unbind sets them back to null and marks this binding as used up.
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

public class WDXCFragment_ViewBinding implements Unbinder {
  private WDXCFragment target;

  @UiThread
  public WDXCFragment_ViewBinding(final WDXCFragment target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing id throws, leaving the later fields unset.
    target.cdMycode = Utils.findRequiredViewAsType(source, R.id.cd_mycode, "field 'cdMycode'", CardView.class);
    target.cdPoint = Utils.findRequiredViewAsType(source, R.id.cd_point, "field 'cdPoint'", CardView.class);
    target.cdPdlist = Utils.findRequiredViewAsType(source, R.id.cd_pdlist, "field 'cdPdlist'", CardView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WDXCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line any further unbind call fails the null check above.
    this.target = null;

    target.cdMycode = null;
    target.cdPoint = null;
    target.cdPdlist = null;
    target.rl = null;
  }
}
