/*
 * Binds eleven views of Page1DetailsFragment by id: a RecyclerCoverFlow, the name, description,
 * price and dt_tv text views, a WebView, a ScrollViewContainer, a ScrollView, the top image and
 * two buttons. Each lookup throws with the field name if the id is missing or holds a view of
 * another type, so the layout must contain all eleven. None of them gets a listener here, and
 * unbind nulls every one.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.ScrollViewContainer;
import recycler.coverflow.RecyclerCoverFlow;

public class Page1DetailsFragment_ViewBinding implements Unbinder {
  private Page1DetailsFragment target;

  @UiThread
  public Page1DetailsFragment_ViewBinding(final Page1DetailsFragment target, View source) {
    this.target = target;

    // The id recycleview must hold a RecyclerCoverFlow here, while the other fragments in this
    // package bind the same id as a plain RecyclerView; the type check fails if a layout mixes
    // them up.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerCoverFlow.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.svc = Utils.findRequiredViewAsType(source, R.id.svc, "field 'svc'", ScrollViewContainer.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.btn_details = Utils.findRequiredViewAsType(source, R.id.btn_details, "field 'btn_details'", Button.class);
    target.dtTv = Utils.findRequiredViewAsType(source, R.id.dt_tv, "field 'dtTv'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page1DetailsFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvName = null;
    target.tvDesc = null;
    target.mWebView = null;
    target.tvPrice = null;
    target.svc = null;
    target.ivTop = null;
    target.btnAdd = null;
    target.btn_details = null;
    target.dtTv = null;
    target.scrollview = null;
  }
}
