/*
 * Fills the five view fields of Page1DoorsFragment by id when it is constructed and sets them to
 * null in unbind. findRequiredViewAsType throws when a view is missing or has the wrong type, and
 * the quoted field name goes into that error message.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class Page1DoorsFragment_ViewBinding implements Unbinder {
  private Page1DoorsFragment target;

  @UiThread
  public Page1DoorsFragment_ViewBinding(Page1DoorsFragment target, View source) {
    this.target = target;

    target.marqueeView_top = Utils.findRequiredViewAsType(source, R.id.marqueeView_top, "field 'marqueeView_top'", SimpleMarqueeView.class);
    target.marqueeView_top2 = Utils.findRequiredViewAsType(source, R.id.marqueeView_top2, "field 'marqueeView_top2'", SimpleMarqueeView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page1DoorsFragment target = this.target;
    // A binding can be cleared only once, because target is set to null first and a second call
    // throws. After unbind the fragment's view fields are null, which is what the fragment's null
    // checks test for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeView_top = null;
    target.marqueeView_top2 = null;
    target.mRecyclerView = null;
    target.smartrefreshlayout = null;
    target.errorLayout = null;
  }
}
