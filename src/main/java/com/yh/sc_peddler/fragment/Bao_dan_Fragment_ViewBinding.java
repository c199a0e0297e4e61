/*
 * Binds the views of Bao_dan_Fragment's layout to the fragment's fields and sends clicks on four
 * of those views to the fragment's onClick, following the ButterKnife Unbinder pattern. The
 * constructor finds each view by resource id inside the source view, casts it to the declared
 * widget type and stores it on the target. The four clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. unbind works once after construction: it
 * clears every target field and listener, and a second call throws.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.widget.dragexpandgrid.calendarWAndM.CalendarDateView;

/**
 * 报单
 */
public class Bao_dan_Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; unbind sets it to null and later calls check for that
   * null to detect bindings that are already cleared.
   */
  private Bao_dan_Fragment target;

  /**
   * These four fields are kept apart from the fragment's typed fields, so unbind can still reach
   * each view to remove its listener after the fragment's own field has been set to null.
   */
  private View etMinMeonyView;
  private View maxMaxMeonyView;
  private View tvCzView;
  private View tvOkView;

  @UiThread
  public Bao_dan_Fragment_ViewBinding(final Bao_dan_Fragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent from source; the description string names the
    // field and method that needed the view, for the error message.
    view = Utils.findRequiredView(source, R.id.et_min_meony, "field 'etMinMeony' and method 'onClick'");
    target.etMinMeony = Utils.castView(view, R.id.et_min_meony, "field 'etMinMeony'", TextView.class);
    etMinMeonyView = view;
    // The debouncing listener ignores further clicks until its reset has been posted to the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share the fragment's single onClick, which has to tell them
        // apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.max_max_meony, "field 'maxMaxMeony' and method 'onClick'");
    target.maxMaxMeony = Utils.castView(view, R.id.max_max_meony, "field 'maxMaxMeony'", TextView.class);
    maxMaxMeonyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cz, "field 'tvCz' and method 'onClick'");
    target.tvCz = Utils.castView(view, R.id.tv_cz, "field 'tvCz'", TextView.class);
    tvCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener; findRequiredViewAsType does the lookup and the cast
    // together, so a view that is missing or of the wrong widget class fails here.
    target.llDraw2 = Utils.findRequiredViewAsType(source, R.id.ll_draw2, "field 'llDraw2'", ScrollView.class);
    target.drawerLayout2 = Utils.findRequiredViewAsType(source, R.id.drawer_layout2, "field 'drawerLayout2'", DrawerLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.calendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'calendarDateView'", CalendarDateView.class);
    target.tvMs = Utils.findRequiredViewAsType(source, R.id.tv_ms, "field 'tvMs'", TextView.class);
    target.tvCurrMon = Utils.findRequiredViewAsType(source, R.id.tv_currMon, "field 'tvCurrMon'", TextView.class);
    target.tvDs = Utils.findRequiredViewAsType(source, R.id.tv_ds, "field 'tvDs'", TextView.class);
    target.tvCurrDay = Utils.findRequiredViewAsType(source, R.id.tv_currDay, "field 'tvCurrDay'", TextView.class);
    target.tvMl = Utils.findRequiredViewAsType(source, R.id.tv_ml, "field 'tvMl'", TextView.class);
    target.tvZk = Utils.findRequiredViewAsType(source, R.id.tv_zk, "field 'tvZk'", TextView.class);
    target.tvMlTitle = Utils.findRequiredViewAsType(source, R.id.tv_ml_title, "field 'tvMlTitle'", TextView.class);
    target.tvZktitle = Utils.findRequiredViewAsType(source, R.id.tv_zktitle, "field 'tvZktitle'", TextView.class);
    target.tvGsmjtitle = Utils.findRequiredViewAsType(source, R.id.tv_gsmjtitle, "field 'tvGsmjtitle'", TextView.class);
    target.tvGsmj = Utils.findRequiredViewAsType(source, R.id.tv_gsmj, "field 'tvGsmj'", TextView.class);
    target.tvXcyf = Utils.findRequiredViewAsType(source, R.id.tv_xcyf, "field 'tvXcyf'", TextView.class);
    target.tvDlmj = Utils.findRequiredViewAsType(source, R.id.tv_dlmj, "field 'tvDlmj'", TextView.class);
    target.llMjf = Utils.findRequiredViewAsType(source, R.id.ll_mjf, "field 'llMjf'", LinearLayout.class);
    target.tvMj = Utils.findRequiredViewAsType(source, R.id.tv_mj, "field 'tvMj'", TextView.class);
    target.tvGrsr = Utils.findRequiredViewAsType(source, R.id.tv_grsr, "field 'tvGrsr'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llGrsr = Utils.findRequiredViewAsType(source, R.id.ll_grsr, "field 'llGrsr'", LinearLayout.class);
    target.llZk = Utils.findRequiredViewAsType(source, R.id.ll_zk, "field 'llZk'", LinearLayout.class);
    target.llMj = Utils.findRequiredViewAsType(source, R.id.ll_mj, "field 'llMj'", LinearLayout.class);
    target.llDlmj = Utils.findRequiredViewAsType(source, R.id.ll_dlmj, "field 'llDlmj'", LinearLayout.class);
    target.llXcyf = Utils.findRequiredViewAsType(source, R.id.ll_xcyf, "field 'llXcyf'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local, checked and then cleared, so a second unbind throws instead
    // of touching a fragment whose views were already released.
    Bao_dan_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null stops the fragment from holding references into a view hierarchy
    // that may already be destroyed.
    target.etMinMeony = null;
    target.maxMaxMeony = null;
    target.tvCz = null;
    target.tvOk = null;
    target.llDraw2 = null;
    target.drawerLayout2 = null;
    target.title = null;
    target.calendarDateView = null;
    target.tvMs = null;
    target.tvCurrMon = null;
    target.tvDs = null;
    target.tvCurrDay = null;
    target.tvMl = null;
    target.tvZk = null;
    target.tvMlTitle = null;
    target.tvZktitle = null;
    target.tvGsmjtitle = null;
    target.tvGsmj = null;
    target.tvXcyf = null;
    target.tvDlmj = null;
    target.llMjf = null;
    target.tvMj = null;
    target.tvGrsr = null;
    target.llContent = null;
    target.llGrsr = null;
    target.llZk = null;
    target.llMj = null;
    target.llDlmj = null;
    target.llXcyf = null;
    target.flContent = null;

    // Each listener is removed before the view reference is dropped, because the anonymous
    // listeners capture target and would otherwise keep the fragment reachable from the views.
    etMinMeonyView.setOnClickListener(null);
    etMinMeonyView = null;
    maxMaxMeonyView.setOnClickListener(null);
    maxMaxMeonyView = null;
    tvCzView.setOnClickListener(null);
    tvCzView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
