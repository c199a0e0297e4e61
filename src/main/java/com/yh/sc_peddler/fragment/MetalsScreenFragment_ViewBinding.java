/*
 * Connects a MetalsScreenFragment to the views of its layout and later lets them go. The
 * constructor looks up each id in the source view and assigns the match to a field of the target,
 * so the fragment's code can use those fields directly. unbind sets the same fields to null and
 * drops the target reference. It can run only once.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.lib.AnimShopButton;
import com.stx.xhb.xbanner.XBanner;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.FlowLayout;

public class MetalsScreenFragment_ViewBinding implements Unbinder {
  private MetalsScreenFragment target;

  @UiThread
  public MetalsScreenFragment_ViewBinding(MetalsScreenFragment target, View source) {
    this.target = target;

    // This lookup keeps the result as a plain View, with no type check; every other field goes
    // through findRequiredViewAsType, which also checks the view's class.
    target.llProductLevelview = Utils.findRequiredView(source, R.id.ll_product_levelview, "field 'llProductLevelview'");
    // Each required lookup throws an IllegalStateException that carries the field description when
    // the id is missing from the layout, or when the view found has the wrong class.
    target.mFlowLayoutLevel1 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_level1, "field 'mFlowLayoutLevel1'", FlowLayout.class);
    target.mFlowLayoutLevel2 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_level2, "field 'mFlowLayoutLevel2'", FlowLayout.class);
    target.mFlowLayoutLevel3 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_level3, "field 'mFlowLayoutLevel3'", FlowLayout.class);
    target.mFlowLayoutLevel4 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_level4, "field 'mFlowLayoutLevel4'", FlowLayout.class);
    target.mFlowLayoutLevel5 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_level5, "field 'mFlowLayoutLevel5'", FlowLayout.class);
    target.llLevel2 = Utils.findRequiredViewAsType(source, R.id.ll_level2, "field 'llLevel2'", LinearLayout.class);
    target.llLevel3 = Utils.findRequiredViewAsType(source, R.id.ll_level3, "field 'llLevel3'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.llLevel4 = Utils.findRequiredViewAsType(source, R.id.ll_level4, "field 'llLevel4'", LinearLayout.class);
    target.llLevel5 = Utils.findRequiredViewAsType(source, R.id.ll_level5, "field 'llLevel5'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnpay = Utils.findRequiredViewAsType(source, R.id.btnpay, "field 'btnpay'", TextView.class);
    target.ivMetals = Utils.findRequiredViewAsType(source, R.id.iv_metals, "field 'ivMetals'", ImageView.class);
    // The count control is a third-party AnimShopButton, so the layout must declare that exact
    // class under R.id.btn_count.
    target.btnCount = Utils.findRequiredViewAsType(source, R.id.btn_count, "field 'btnCount'", AnimShopButton.class);
    target.rbMoney = Utils.findRequiredViewAsType(source, R.id.rb_money, "field 'rbMoney'", RadioButton.class);
    target.rbPoint = Utils.findRequiredViewAsType(source, R.id.rb_point, "field 'rbPoint'", RadioButton.class);
    target.rbVip = Utils.findRequiredViewAsType(source, R.id.rb_vip, "field 'rbVip'", RadioButton.class);
    // Despite its name, rbContent holds the RadioGroup that contains the buttons rbMoney, rbPoint
    // and rbVip, not a single RadioButton.
    target.rbContent = Utils.findRequiredViewAsType(source, R.id.rb_content, "field 'rbContent'", RadioGroup.class);
    // The XBanner carousel is bound here like any other view; any setup it needs is done by the
    // fragment, not by this binding.
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", LinearLayout.class);
    // et_note is the text field inside the note container; both are looked up and cleared as
    // separate fields.
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MetalsScreenFragment target = this.target;
    // Keeping the target in a local and clearing this.target first means a repeated unbind fails
    // right away instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the fragment keeps no view references
    // once its view is gone. A view added to the constructor needs a matching line in this list.
    target.llProductLevelview = null;
    target.mFlowLayoutLevel1 = null;
    target.mFlowLayoutLevel2 = null;
    target.mFlowLayoutLevel3 = null;
    target.mFlowLayoutLevel4 = null;
    target.mFlowLayoutLevel5 = null;
    target.llLevel2 = null;
    target.llLevel3 = null;
    target.llVideo = null;
    target.llLevel4 = null;
    target.llLevel5 = null;
    target.tvPrice = null;
    target.tvPoint = null;
    target.tvDesc = null;
    target.btnCancel = null;
    target.btnpay = null;
    target.ivMetals = null;
    target.btnCount = null;
    target.rbMoney = null;
    target.rbPoint = null;
    target.rbVip = null;
    target.rbContent = null;
    target.xbanner = null;
    target.note = null;
    target.et_note = null;
  }
}
