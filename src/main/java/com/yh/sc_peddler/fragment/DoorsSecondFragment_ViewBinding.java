/*
 * Connects a DoorsSecondFragment to the views of its inflated layout and later releases them. The
 * constructor looks up four required views under the source view and writes each into a field of
 * the fragment. unbind nulls those fields again. unbind can run only once per binding, because a
 * second call finds target already cleared and throws IllegalStateException.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class DoorsSecondFragment_ViewBinding implements Unbinder {
  private DoorsSecondFragment target;

  @UiThread
  public DoorsSecondFragment_ViewBinding(final DoorsSecondFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, when the id is missing from
    // the layout or the view has another class, so a layout change shows up at bind time rather
    // than later as a null field.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorsSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.errorLayout = null;
    target.mRecyclerView = null;
    target.smartrefreshlayout = null;
  }
}
