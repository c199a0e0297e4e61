package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.GestureView2;

public class GestureFragment_ViewBinding implements Unbinder {
  private GestureFragment target;

  @UiThread
  public GestureFragment_ViewBinding(final GestureFragment target, View source) {
    this.target = target;

    target.gestureView = Utils.findRequiredViewAsType(source, R.id.gesture, "field 'gestureView'", GestureView2.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.gsTitle = Utils.findRequiredViewAsType(source, R.id.gs_title, "field 'gsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gestureView = null;
    target.tvName = null;
    target.gsTitle = null;
  }
}
