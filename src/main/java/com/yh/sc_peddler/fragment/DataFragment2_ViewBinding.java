/*
 * Binds DataFragment2's WebView and its back and forward labels, routes taps on both labels to the
 * fragment's onClick, and undoes the fields and listeners on unbind.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class DataFragment2_ViewBinding implements Unbinder {
  private DataFragment2 target;
  private View tvBackView;
  private View tvForwardView;

  @UiThread
  public DataFragment2_ViewBinding(final DataFragment2 target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The view is fetched once as a plain View and cast to TextView for the field. It is also kept
    // in tvBackView, so unbind can still remove its listener after the target fields are cleared.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener filters out rapid repeated taps before calling onClick. Both labels
    // share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forward, "field 'tvForward' and method 'onClick'");
    target.tvForward = Utils.castView(view, R.id.tv_forward, "field 'tvForward'", TextView.class);
    tvForwardView = view;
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
    DataFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of touching views that were
    // already released.
    this.target = null;

    target.webview = null;
    target.tvBack = null;
    target.tvForward = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the final target
    // reference.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    tvForwardView.setOnClickListener(null);
    tvForwardView = null;
  }
}
