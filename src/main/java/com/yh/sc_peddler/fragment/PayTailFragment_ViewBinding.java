/*
 * Looks up four required views in the inflated PayTailFragment layout, checks each one's type and
 * stores it in the fragment; unbind clears them so the fragment holds no views after its view is
 * gone. No click listeners are attached here.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class PayTailFragment_ViewBinding implements Unbinder {
  private PayTailFragment target;

  @UiThread
  public PayTailFragment_ViewBinding(final PayTailFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, naming the field in the message.
    target.llDraw = Utils.findRequiredViewAsType(source, R.id.ll_draw, "field 'llDraw'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTailFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDraw = null;
    target.mRecyclerView = null;
    target.smartrefreshlayout = null;
    target.errorLayout = null;
  }
}
