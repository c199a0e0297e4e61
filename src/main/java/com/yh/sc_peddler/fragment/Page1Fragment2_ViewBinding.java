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

/**
 * Binds the fragment's view fields and the notice click handler to the inflated layout.
 */
public class Page1Fragment2_ViewBinding implements Unbinder {
  private Page1Fragment2 target;

  private View flNoticeView;

  @UiThread
  public Page1Fragment2_ViewBinding(final Page1Fragment2 target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager1, "field 'viewPager'", ViewPager.class);
    target.tvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatue'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    // One lookup serves both the field and the click listener. The view is kept so that unbind can
    // remove its listener.
    View view = Utils.findRequiredView(source, R.id.fl_notice, "field 'flNotice' and method 'onClick'");
    target.flNotice = Utils.castView(view, R.id.fl_notice, "field 'flNotice'", FrameLayout.class);
    flNoticeView = view;
    // The debouncing listener drops repeated taps that arrive close together before they reach
    // onClick.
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
    Page1Fragment2 target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.tvStatue = null;
    target.tv_point = null;
    target.flNotice = null;
    target.llCountDown = null;
    target.cvCountdown = null;

    // Removing the listener lets go of the listener's reference to the fragment.
    flNoticeView.setOnClickListener(null);
    flNoticeView = null;
  }
}
