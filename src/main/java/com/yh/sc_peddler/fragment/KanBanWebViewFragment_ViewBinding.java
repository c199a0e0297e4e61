/*
 * Connects KanBanWebViewFragment to its one WebView: the constructor looks up R.id.mWebView in the
 * source view and stores it in the target's mWebView, and unbind clears that field and drops the
 * target.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class KanBanWebViewFragment_ViewBinding implements Unbinder {
  private KanBanWebViewFragment target;

  @UiThread
  public KanBanWebViewFragment_ViewBinding(KanBanWebViewFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KanBanWebViewFragment target = this.target;
    // A second unbind call finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
