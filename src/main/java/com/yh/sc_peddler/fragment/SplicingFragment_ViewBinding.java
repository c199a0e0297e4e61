/*
 * Binds SplicingFragment's list, empty text, submit button and list link, and routes clicks on the
 * last two to the fragment's onClick. The clickable views are also kept in private fields here.
 * That lets unbind remove their listeners after nulling the fragment's fields. Otherwise the views
 * would keep holding the fragment through the listener's captured target. A second unbind throws.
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

public class SplicingFragment_ViewBinding implements Unbinder {
  private SplicingFragment target;
  /**
   * The raw views that received listeners. They are kept separately because unbind clears target's
   * fields before it detaches the listeners.
   */
  private View btnSubmitView;
  private View tvListView;

  @UiThread
  public SplicingFragment_ViewBinding(final SplicingFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.splicing_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_splicing_empty, "field 'tvEmpty'", TextView.class);
    // One lookup serves both the field and the listener. castView then checks the type, and the
    // error text names both uses so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.btn_splicing_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_splicing_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_splicing_list, "field 'tvList' and method 'onClick'");
    target.tvList = Utils.castView(view, R.id.tv_splicing_list, "field 'tvList'", TextView.class);
    tvListView = view;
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
    SplicingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvEmpty = null;
    target.btnSubmit = null;
    target.tvList = null;

    // Removing the listener drops the view's last reference to the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    tvListView.setOnClickListener(null);
    tvListView = null;
  }
}
