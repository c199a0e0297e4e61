/*
 * Binds DataFragment's WebView, the left and right LinearLayouts and the llGoandback container.
 * Taps on the left and right views are routed to the fragment's onClick, and unbind nulls every
 * field and detaches both listeners.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;
  private View tvLeftView;
  private View tvRightView;

  @UiThread
  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Despite the tv_ prefix, the view is cast to LinearLayout. castView throws, naming the field,
    // if the layout declares anything else under this id.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", LinearLayout.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", LinearLayout.class);
    tvRightView = view;
    // Both click targets call the same onClick, so the fragment must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llGoandback is only a field, with no listener, so unbind simply nulls it.
    target.llGoandback = Utils.findRequiredViewAsType(source, R.id.ll_goandback, "field 'llGoandback'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, because the target is dropped before anything is released.
    this.target = null;

    target.webview = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llGoandback = null;

    // The saved views are used here because the fragment's fields are already null. Clearing the
    // listeners releases the references to the fragment that they hold.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
