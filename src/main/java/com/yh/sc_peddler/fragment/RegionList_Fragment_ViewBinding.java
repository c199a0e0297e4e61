/*
 * Binds a RegionList_Fragment's list, empty text and confirm button from its inflated layout, and
 * routes the button's clicks to the fragment's onClick. unbind clears the fields, removes the
 * click listener and can run only once.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class RegionList_Fragment_ViewBinding implements Unbinder {
  private RegionList_Fragment target;
  /**
   * Kept so unbind can detach the listener after the fragment's btnOk field has been cleared.
   */
  private View btnOkView;

  @UiThread
  public RegionList_Fragment_ViewBinding(final RegionList_Fragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.region_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_region_empty, "field 'tvEmpty'", TextView.class);
    // The button is looked up as a plain view first because it serves both the field and the click
    // handler; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.btn_region_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_region_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely after one it has
    // passed on, so a quick double tap reaches onClick once.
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
    RegionList_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvEmpty = null;
    target.btnOk = null;

    // Removing the listener drops its reference to the fragment, which is captured by the
    // anonymous listener.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
