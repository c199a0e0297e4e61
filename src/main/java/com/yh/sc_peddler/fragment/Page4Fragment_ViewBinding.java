/*
 * Binds the views of the Page4Fragment layout into the fragment's fields and sends taps on five of
 * those views to the fragment's onClick. The constructor looks up each view by id in the given
 * root and casts it to the field's type. For each clickable view it also stores the view in a
 * private field so its listener can be removed later. unbind may run once. After it, the
 * fragment's fields are null and none of the five views call back into the fragment.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.CircleImageView;
import com.yh.sc_peddler.view.FlikerProgressBar;

/**
 * Holds the fragment only between construction and unbind, so a null target marks the bindings as
 * already cleared.
 */
public class Page4Fragment_ViewBinding implements Unbinder {
  private Page4Fragment target;

  /**
   * Each view that gets a click listener is remembered here so unbind can detach it. rl_county has
   * no fragment field at all, so this is the only reference to it.
   */
  private View viewRlPhoto;

  private View viewLlDfk;

  private View viewLlDsh;

  private View viewLlDpj;

  private View viewRlCounty;

  @UiThread
  public Page4Fragment_ViewBinding(Page4Fragment target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.ivDj = Utils.findRequiredViewAsType(source, R.id.iv_dj, "field 'ivDj'", ImageView.class);
    target.my = Utils.findRequiredViewAsType(source, R.id.my, "field 'my'", RelativeLayout.class);
    target.rlWdxc = Utils.findRequiredViewAsType(source, R.id.rl_wdxc, "field 'rlWdxc'", RelativeLayout.class);
    target.baoDan = Utils.findRequiredViewAsType(source, R.id.bao_dan, "field 'baoDan'", RelativeLayout.class);
    target.tiXian = Utils.findRequiredViewAsType(source, R.id.ti_xian, "field 'tiXian'", RelativeLayout.class);
    target.shiPin = Utils.findRequiredViewAsType(source, R.id.shi_pin, "field 'shiPin'", RelativeLayout.class);
    target.sheZhi = Utils.findRequiredViewAsType(source, R.id.she_zhi, "field 'sheZhi'", RelativeLayout.class);
    target.coupons = Utils.findRequiredViewAsType(source, R.id.coupons, "field 'coupons'", RelativeLayout.class);
    target.rlComplain = Utils.findRequiredViewAsType(source, R.id.rl_complain, "field 'rlComplain'", RelativeLayout.class);
    target.rl_scale_values = Utils.findRequiredViewAsType(source, R.id.rl_scale_values, "field 'rl_scale_values'", RelativeLayout.class);
    // For views that are both a field and a click target, lookup and cast are split so the same
    // view object can be stored, cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_photo, "field 'rlPhoto' and method 'onClick'");
    target.rlPhoto = Utils.castView(view, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    viewRlPhoto = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once. The tapped view is passed on so the fragment can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mo_ban_shapping = Utils.findRequiredViewAsType(source, R.id.mo_ban_shapping, "field 'mo_ban_shapping'", RelativeLayout.class);
    target.rlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
    target.llComplain = Utils.findRequiredViewAsType(source, R.id.ll_complain, "field 'llComplain'", LinearLayout.class);
    target.spMoban = Utils.findRequiredViewAsType(source, R.id.sp_moban, "field 'spMoban'", Spinner.class);
    target.spRank = Utils.findRequiredViewAsType(source, R.id.sp_rank, "field 'spRank'", Spinner.class);
    target.tv_all_cash = Utils.findRequiredViewAsType(source, R.id.tv_all_cash, "field 'tv_all_cash'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_available_cash = Utils.findRequiredViewAsType(source, R.id.tv_available_cash, "field 'tv_available_cash'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvPoint2 = Utils.findRequiredViewAsType(source, R.id.tv_point2, "field 'tvPoint2'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvSeniority = Utils.findRequiredViewAsType(source, R.id.tv_seniority, "field 'tvSeniority'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FlikerProgressBar.class);
    target.tvSuffer = Utils.findRequiredViewAsType(source, R.id.tv_suffer, "field 'tvSuffer'", TextView.class);
    target.llJy = Utils.findRequiredViewAsType(source, R.id.ll_jy, "field 'llJy'", LinearLayout.class);
    target.llWdxc = Utils.findRequiredViewAsType(source, R.id.ll_wdxc, "field 'llWdxc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_dfk, "field 'llDfk' and method 'onClick'");
    target.llDfk = Utils.castView(view, R.id.ll_dfk, "field 'llDfk'", LinearLayout.class);
    viewLlDfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dsh, "field 'llDsh' and method 'onClick'");
    target.llDsh = Utils.castView(view, R.id.ll_dsh, "field 'llDsh'", LinearLayout.class);
    viewLlDsh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dpj, "field 'llDpj' and method 'onClick'");
    target.llDpj = Utils.castView(view, R.id.ll_dpj, "field 'llDpj'", LinearLayout.class);
    viewLlDpj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_county is bound only for its click, so it is looked up without a cast and no fragment
    // field receives it.
    view = Utils.findRequiredView(source, R.id.rl_county, "method 'onClick'");
    viewRlCounty = view;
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
    // The field is copied into a local before being nulled, so a second call finds null and throws
    // instead of running again.
    Page4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the destroyed view tree. Later
    // code in the fragment then sees null rather than a stale view.
    target.imgHead = null;
    target.ivDj = null;
    target.my = null;
    target.rlWdxc = null;
    target.baoDan = null;
    target.tiXian = null;
    target.shiPin = null;
    target.sheZhi = null;
    target.coupons = null;
    target.rlComplain = null;
    target.rl_scale_values = null;
    target.rlPhoto = null;
    target.mo_ban_shapping = null;
    target.rlRank = null;
    target.llComplain = null;
    target.spMoban = null;
    target.spRank = null;
    target.tv_all_cash = null;
    target.tv_name = null;
    target.tv_available_cash = null;
    target.mSwipeRefreshLayout = null;
    target.tvPoint = null;
    target.tvPoint2 = null;
    target.tvLevel = null;
    target.tvSeniority = null;
    target.progress = null;
    target.tvSuffer = null;
    target.llJy = null;
    target.llWdxc = null;
    target.llDfk = null;
    target.llDsh = null;
    target.llDpj = null;

    // Each anonymous listener captured the constructor's target parameter, not the field. Nulling
    // this.target alone would leave these views able to call the fragment's onClick, so each
    // listener is removed here.
    viewRlPhoto.setOnClickListener(null);
    viewRlPhoto = null;
    viewLlDfk.setOnClickListener(null);
    viewLlDfk = null;
    viewLlDsh.setOnClickListener(null);
    viewLlDsh = null;
    viewLlDpj.setOnClickListener(null);
    viewLlDpj = null;
    viewRlCounty.setOnClickListener(null);
    viewRlCounty = null;
  }
}
