/*
 * Resolves thirteen views of Page3_Temp_DetailsFragment's layout and assigns them to the
 * fragment's fields: an image, three texts, a WebView, three buttons, four linear layouts and a
 * NestedScrollView. No listeners are attached here, so unbind only has to null the fields. Each
 * lookup is required. A layout change that drops or retypes any of these ids therefore throws
 * while this binding is built, not later at first use.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class Page3_Temp_DetailsFragment_ViewBinding implements Unbinder {
  private Page3_Temp_DetailsFragment target;

  @UiThread
  public Page3_Temp_DetailsFragment_ViewBinding(final Page3_Temp_DetailsFragment target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.btn_test = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btn_test'", Button.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llKf = Utils.findRequiredViewAsType(source, R.id.ll_kf, "field 'llKf'", LinearLayout.class);
    target.llSc = Utils.findRequiredViewAsType(source, R.id.ll_sc, "field 'llSc'", LinearLayout.class);
    target.btn_buy_template = Utils.findRequiredViewAsType(source, R.id.btn_buy_template, "field 'btn_buy_template'", Button.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // The view under scrollview must be a support-library NestedScrollView; a plain ScrollView
    // under that id fails the type check.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page3_Temp_DetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second call sees null and throws, rather than
    // repeating the work.
    this.target = null;

    target.ivImage = null;
    target.tvLeftName = null;
    target.tvCount = null;
    target.tvName = null;
    // Only the fragment's reference is cleared; the WebView object itself is not destroyed or
    // detached here.
    target.mWebView = null;
    target.btnAdd = null;
    target.btn_test = null;
    target.ll = null;
    target.llKf = null;
    target.llSc = null;
    target.btn_buy_template = null;
    target.ll_bottom = null;
    target.scrollview = null;
  }
}
