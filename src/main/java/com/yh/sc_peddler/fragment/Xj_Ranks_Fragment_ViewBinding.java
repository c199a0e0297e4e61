/*
 * Binds the views of Xj_Ranks_Fragment to its fields and sends clicks on two of them to the
 * fragment's onClick. unbind undoes this. The constructor looks up each id in the source view with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong type. The
 * description string passed with each lookup names the field for that error message. The two
 * clickable views are also kept in fields of this binding, so unbind can detach their listeners
 * after the fragment's own fields are nulled. A binding can be unbound once, and target becoming
 * null marks it as done.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class Xj_Ranks_Fragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; set to null by unbind, which makes a second
   * unbind throw.
   */
  private Xj_Ranks_Fragment target;

  /**
   * Kept apart from target.tvCz because unbind nulls that field before it removes this view's
   * listener.
   */
  private View tvCzView;
  private View tvOkView;

  @UiThread
  public Xj_Ranks_Fragment_ViewBinding(final Xj_Ranks_Fragment target, View source) {
    this.target = target;

    // Reused for the two views that need both a typed field and a click listener.
    View view;
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvReason2 = Utils.findRequiredViewAsType(source, R.id.tv_reason2, "field 'tvReason2'", TextView.class);
    target.tvReason1 = Utils.findRequiredViewAsType(source, R.id.tv_reason1, "field 'tvReason1'", TextView.class);
    target.tvReason3 = Utils.findRequiredViewAsType(source, R.id.tv_reason3, "field 'tvReason3'", TextView.class);
    target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tvCount2'", TextView.class);
    target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'tvCount1'", TextView.class);
    target.tvCount3 = Utils.findRequiredViewAsType(source, R.id.tv_count3, "field 'tvCount3'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.llTongPai = Utils.findRequiredViewAsType(source, R.id.ll_tongpai, "field 'llTongPai'", LinearLayout.class);
    target.llYinPai = Utils.findRequiredViewAsType(source, R.id.ll_yinpai, "field 'llYinPai'", LinearLayout.class);
    target.llNum3 = Utils.findRequiredViewAsType(source, R.id.ll_num3, "field 'llNum3'", LinearLayout.class);
    target.llNum2 = Utils.findRequiredViewAsType(source, R.id.ll_num2, "field 'llNum2'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Looking up the raw View and casting it as a separate step keeps the untyped view for
    // setOnClickListener and tvCzView; the description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_cz, "field 'tvCz' and method 'onClick'");
    target.tvCz = Utils.castView(view, R.id.tv_cz, "field 'tvCz'", TextView.class);
    tvCzView = view;
    // The debouncing listener ignores a second tap that arrives while a debounced click is still
    // being handled, so a quick double tap reaches onClick once.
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
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.llDraw2 = Utils.findRequiredViewAsType(source, R.id.ll_draw2, "field 'llDraw2'", ScrollView.class);
    target.drawerLayout2 = Utils.findRequiredViewAsType(source, R.id.drawer_layout2, "field 'drawerLayout2'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so the fragment's fields can still be cleared after
    // this.target is set to null.
    Xj_Ranks_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRanking = null;
    target.tvName2 = null;
    target.tvName1 = null;
    target.tvName3 = null;
    target.tvReason2 = null;
    target.tvReason1 = null;
    target.tvReason3 = null;
    target.tvCount2 = null;
    target.tvCount1 = null;
    target.tvCount3 = null;
    target.tvNum2 = null;
    target.tvNum1 = null;
    target.tvNum3 = null;
    target.llTongPai = null;
    target.llYinPai = null;
    target.llNum3 = null;
    target.llNum2 = null;
    target.mRecyclerView = null;
    target.mErrorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.tvCz = null;
    target.tvOk = null;
    target.etName = null;
    target.llDraw2 = null;
    target.drawerLayout2 = null;

    // The anonymous listeners capture target, so detaching them from the views ends that
    // reference.
    tvCzView.setOnClickListener(null);
    tvCzView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
