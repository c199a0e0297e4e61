/*
 * ButterKnife binder for Page1Fragment4. The constructor finds each required view in source by id,
 * casts it and stores it in the fragment's fields. It also attaches a debouncing click listener to
 * fl_notice that forwards to the fragment's onClick. unbind reverses all of this.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.yh.sc_peddler.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Page1Fragment4_ViewBinding implements Unbinder {
  private Page1Fragment4 target;

  /**
   * The fl_notice view is kept here so unbind can detach its click listener after the fragment's
   * field has been cleared.
   */
  private View flNoticeView;

  @UiThread
  public Page1Fragment4_ViewBinding(final Page1Fragment4 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager1, "field 'viewPager'", ViewPager.class);
    target.tvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatue'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_notice, "field 'flNotice' and method 'onClick'");
    target.flNotice = Utils.castView(view, R.id.fl_notice, "field 'flNotice'", FrameLayout.class);
    flNoticeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so onClick runs once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    target.cvCountdown = Utils.findRequiredViewAsType(source, R.id.cv_countdownViewTestHasBg, "field 'cvCountdown'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page1Fragment4 target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.tvStatue = null;
    target.tv_point = null;
    target.flNotice = null;
    target.llCountDown = null;
    target.cvCountdown = null;

    flNoticeView.setOnClickListener(null);
    flNoticeView = null;
  }
}
