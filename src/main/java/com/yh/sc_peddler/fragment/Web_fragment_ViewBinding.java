/*
 * Assigns Web_fragment's WebView and empty-text view from the inflated layout; unbind nulls both,
 * which is what the fragment's observer tests before touching them.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class Web_fragment_ViewBinding implements Unbinder {
  private Web_fragment target;

  @UiThread
  public Web_fragment_ViewBinding(final Web_fragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_webview, "field 'mWebView'", WebView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_web_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Web_fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind is caught by the check above instead of passing
    // silently.
    this.target = null;

    target.mWebView = null;
    target.tvEmpty = null;
  }
}
