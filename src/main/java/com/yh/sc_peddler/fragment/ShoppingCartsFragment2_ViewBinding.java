/*
 * Binds ShoppingCartsFragment2's cart screen. It stores the views the fragment reads into its
 * fields and routes clicks on ten of those views to the fragment's single onClick(View), so only
 * the passed view tells the fragment which control was tapped. The clickable views are also kept
 * in private fields here, so unbind can detach their listeners after nulling the fragment's
 * fields. Construction and unbind run on the UI thread, and unbind may be called only once.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.DeleteRecyclerView;

public class ShoppingCartsFragment2_ViewBinding implements Unbinder {
  private ShoppingCartsFragment2 target;
  /**
   * These fields hold the clickable views independently of the fragment's fields. That includes
   * ll_check, btnSettle and btn_Canchecked, which have no fragment field, so unbind can still
   * reach every view whose listener it must remove.
   */
  private View llAddressView;
  private View llDateView;
  private View llThfsView;
  private View llCouponView;
  private View llCheckView;
  private View tv_editView;
  private View screeningView;
  private View btnSettleView;
  private View btnPayView;
  private View btnCancheckedView;

  @UiThread
  public ShoppingCartsFragment2_ViewBinding(final ShoppingCartsFragment2 target, View source) {
    this.target = target;

    // A scratch reference reused for every clickable view. Each view is looked up, cast into its
    // fragment field where there is one, saved for unbind, and then given its listener.
    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // findRequiredView only checks that the view is present; castView then throws if screening is
    // not a TextView. A change of view class in the layout therefore fails at bind time rather
    // than when the field is used.
    view = Utils.findRequiredView(source, R.id.screening, "field 'screening' and method 'onClick'");
    target.screening = Utils.castView(view, R.id.screening, "field 'screening'", TextView.class);
    screeningView = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread has run its
    // posted re-enable, so a fast double tap reaches onClick once. The flag is shared by all such
    // listeners, so tapping two of these controls in the same frame also yields only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.chekbox_All = Utils.findRequiredViewAsType(source, R.id.chekbox_All, "field 'chekbox_All'", CheckBox.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvCountMoney = Utils.findRequiredViewAsType(source, R.id.tvCountMoney, "field 'tvCountMoney'", TextView.class);
    target.tv__title_shapping = Utils.findRequiredViewAsType(source, R.id.tv__title_shapping, "field 'tv__title_shapping'", TextView.class);
    // The address row calls the same onClick as the filter and every other control here, passing
    // the tapped view.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_thfs, "field 'llThfs' and method 'onClick'");
    target.llThfs = Utils.castView(view, R.id.ll_thfs, "field 'llThfs'", LinearLayout.class);
    llThfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvThfs = Utils.findRequiredViewAsType(source, R.id.tv_thfs, "field 'tvThfs'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", DeleteRecyclerView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    // The pay control is looked up by id btnpay and cast to TextView, so castView throws if the
    // layout uses some other view class for it.
    view = Utils.findRequiredView(source, R.id.btnpay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btnpay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.btnName = Utils.findRequiredViewAsType(source, R.id.btnName, "field 'btnName'", Button.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tv_editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    // ll_check, btnSettle and btn_Canchecked are only click targets. The fragment gets no field
    // for them, so they are reachable only through the saved views here.
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onClick'");
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSettle, "method 'onClick'");
    btnSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Canchecked, "method 'onClick'");
    btnCancheckedView = view;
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
    ShoppingCartsFragment2 target = this.target;
    // The first unbind sets target to null before touching anything else, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first. Anything that reads them afterwards, such as a late
    // callback, sees null views.
    target.ll = null;
    target.screening = null;
    target.rl = null;
    target.iv_bg = null;
    target.chekbox_All = null;
    target.tvPost = null;
    target.tvFreight = null;
    target.tvCountMoney = null;
    target.tv__title_shapping = null;
    target.llAddress = null;
    target.etAddress = null;
    target.llDate = null;
    target.tvDate = null;
    target.llThfs = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.tvThfs = null;
    target.mRecyclerView = null;
    target.etPhone = null;
    target.btnPay = null;
    target.mSwipeRefreshLayout = null;
    target.btnName = null;
    target.tvUnit = null;
    target.tv_edit = null;
    target.ll_delete = null;

    // Each saved view loses its listener, so it no longer calls the fragment's onClick or keeps
    // the anonymous listener that captures target. The saved field is then cleared as well.
    llAddressView.setOnClickListener(null);
    llAddressView = null;

    llDateView.setOnClickListener(null);
    llDateView = null;

    llThfsView.setOnClickListener(null);
    llThfsView = null;

    llCouponView.setOnClickListener(null);
    llCouponView = null;

    llCheckView.setOnClickListener(null);
    llCheckView = null;

    tv_editView.setOnClickListener(null);
    tv_editView = null;

    screeningView.setOnClickListener(null);
    screeningView = null;

    btnSettleView.setOnClickListener(null);
    btnSettleView = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;

    btnCancheckedView.setOnClickListener(null);
    btnCancheckedView = null;
  }
}
