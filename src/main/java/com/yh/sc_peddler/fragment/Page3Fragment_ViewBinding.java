/*
 * Connects the views of Page3Fragment's layout to that fragment's fields and routes clicks on
 * seven views to its onClick method. The constructor looks up each view by id, checks its type and
 * assigns it, keeping the clickable views in its own fields. unbind later nulls every fragment
 * field that was assigned, detaches the click listeners and drops the fragment reference. The
 * constructor must run against the inflated layout before the fragment uses those fields, and
 * unbind may run only once after it.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.sc_peddler.AudioRecord.AudioRecordButton;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.DeleteRecyclerView;

public class Page3Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; it becomes null in unbind, which is how a second unbind is
   * detected.
   */
  private Page3Fragment target;

  /**
   * Clickable views kept only so that unbind can detach their listeners; the last two have no
   * fragment field, so these fields are their only reference here.
   */
  private View tvEditView;
  private View btnPayView;
  private View tvThfsView;
  private View llCouponView;
  private View chekboxAllView;
  private View btnSettleView;
  private View btnCanCheckedView;

  /**
   * Must run on the main thread; source is the root view searched for every id.
   */
  @UiThread
  public Page3Fragment_ViewBinding(final Page3Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class, and the quoted text names the member in that message, so
    // a layout lacking any of these ids fails here rather than later.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AppCompatEditText.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // A view that both fills a field and takes a listener is found once into view and then cast,
    // so the same object serves the field, the listener and the kept reference.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick; the listener
    // uses the constructor's target parameter rather than the field, so it still reaches the
    // fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnpay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btnpay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIeaTvVoicetime1 = Utils.findRequiredViewAsType(source, R.id.iea_tv_voicetime1, "field 'tvIeaTvVoicetime1'", TextView.class);
    target.tvIeaIvVoiceLine = Utils.findRequiredViewAsType(source, R.id.iea_iv_voiceLine, "field 'tvIeaIvVoiceLine'", ImageView.class);
    target.tvIeaLlSinger = Utils.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'tvIeaLlSinger'", LinearLayout.class);
    target.tvCountMoney = Utils.findRequiredViewAsType(source, R.id.tvCountMoney, "field 'tvCountMoney'", TextView.class);
    target.tv__title_shapping = Utils.findRequiredViewAsType(source, R.id.tv__title_shapping, "field 'tv__title_shapping'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_thfs, "field 'tvThfs' and method 'onClick'");
    target.tvThfs = Utils.castView(view, R.id.tv_thfs, "field 'tvThfs'", TextView.class);
    tvThfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", AudioRecordButton.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
    // The field tvReplay is bound to the view with id tv_ok; the names differ, so this id is the
    // one to look for when changing the layout.
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvReplay'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.llReplayVoice = Utils.findRequiredViewAsType(source, R.id.ll_replay_voice, "field 'llReplayVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llThfs = Utils.findRequiredViewAsType(source, R.id.ll_thfs, "field 'llThfs'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", DeleteRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.chekbox_All, "field 'chekbox_All' and method 'onClick'");
    target.chekbox_All = Utils.castView(view, R.id.chekbox_All, "field 'chekbox_All'", CheckBox.class);
    chekboxAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // Only the click method is bound for btnSettle, so the fragment gets no field for this view;
    // the same holds for btn_Canchecked below.
    view = Utils.findRequiredView(source, R.id.btnSettle, "method 'onClick'");
    btnSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Canchecked, "method 'onClick'");
    btnCanCheckedView = view;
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
    // The reference is copied before the field is cleared; a null field means unbind already ran,
    // and the method throws instead of clearing twice.
    Page3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views of a destroyed layout; any later
    // use of them in the fragment sees null.
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.llAddress = null;
    target.ll = null;
    target.ll_delete = null;
    target.tvDate = null;
    target.tv_edit = null;
    target.btnPay = null;
    target.tvIeaTvVoicetime1 = null;
    target.tvIeaIvVoiceLine = null;
    target.tvIeaLlSinger = null;
    target.tvCountMoney = null;
    target.tv__title_shapping = null;
    target.tvThfs = null;
    target.tvVoice = null;
    target.tvPost = null;
    target.tvReplay = null;
    target.tvCoupon = null;
    target.llDate = null;
    target.llReplayVoice = null;
    target.llCoupon = null;
    target.llThfs = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.chekbox_All = null;
    target.iv_bg = null;

    // Listeners are removed because each one still refers to the fragment through the captured
    // parameter, and the views are dropped after that; this step relies on all seven kept views
    // being non-null, which the constructor ensures.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    tvThfsView.setOnClickListener(null);
    tvThfsView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    chekboxAllView.setOnClickListener(null);
    chekboxAllView = null;
    btnSettleView.setOnClickListener(null);
    btnSettleView = null;
    btnCanCheckedView.setOnClickListener(null);
    btnCanCheckedView = null;
  }
}
