/*
 * Connects ScreenFragment2's @BindView fields to views found under a given root and clears them
 * again. The constructor assigns each field from source by id, and unbind() nulls the same fields
 * once. ScreenFragment2 keeps the instance as its Unbinder and calls unbind() in onDestroyView.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.FlowLayout;

public class ScreenFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null afterwards marks the binding as
   * spent.
   */
  private ScreenFragment2 target;

  @UiThread
  public ScreenFragment2_ViewBinding(ScreenFragment2 target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source and puts the quoted field
    // description in the message; the AsType variants also check that the view has the given
    // class.
    target.llProductLevelview = Utils.findRequiredView(source, R.id.ll_product_levelview, "field 'llProductLevelview'");
    target.mFlowLayoutLevel1 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_level1, "field 'mFlowLayoutLevel1'", FlowLayout.class);
    target.mFlowLayoutLevel2 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_level2, "field 'mFlowLayoutLevel2'", FlowLayout.class);
    target.mFlowLayoutLevel3 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_level3, "field 'mFlowLayoutLevel3'", FlowLayout.class);
    target.mFlowLayoutLevel4 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_level4, "field 'mFlowLayoutLevel4'", FlowLayout.class);
    target.mFlowLayoutLevel5 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_level5, "field 'mFlowLayoutLevel5'", FlowLayout.class);
    target.llLevel2 = Utils.findRequiredViewAsType(source, R.id.ll_level2, "field 'llLevel2'", LinearLayout.class);
    target.llLevel3 = Utils.findRequiredViewAsType(source, R.id.ll_level3, "field 'llLevel3'", LinearLayout.class);
    target.llLevel4 = Utils.findRequiredViewAsType(source, R.id.ll_level4, "field 'llLevel4'", LinearLayout.class);
    target.llLevel5 = Utils.findRequiredViewAsType(source, R.id.ll_level5, "field 'llLevel5'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnpay = Utils.findRequiredViewAsType(source, R.id.btnpay, "field 'btnpay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenFragment2 target = this.target;
    // A second unbind() throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the check above fail on any later call.
    this.target = null;

    target.llProductLevelview = null;
    target.mFlowLayoutLevel1 = null;
    target.mFlowLayoutLevel2 = null;
    target.mFlowLayoutLevel3 = null;
    target.mFlowLayoutLevel4 = null;
    target.mFlowLayoutLevel5 = null;
    target.llLevel2 = null;
    target.llLevel3 = null;
    target.llLevel4 = null;
    target.llLevel5 = null;
    target.tvPrice = null;
    target.tvPoint = null;
    target.tvDesc = null;
    target.btnCancel = null;
    target.btnpay = null;
  }
}
