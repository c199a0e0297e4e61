/*
 * Connects the balance text and the two clickable rows of the PointStoreFragment layout to the
 * fragment's fields, and nulls them on unbind. No click listeners are set here; the fragment sets
 * them itself in initView.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class PointStoreFragment_ViewBinding implements Unbinder {
  private PointStoreFragment target;

  @UiThread
  public PointStoreFragment_ViewBinding(final PointStoreFragment target, View source) {
    this.target = target;

    // A missing id or wrong type throws, the message naming the field.
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.llPointsDetail = Utils.findRequiredViewAsType(source, R.id.ll_points_detail, "field 'llPointsDetail'", LinearLayout.class);
    target.llPointsTemplate = Utils.findRequiredViewAsType(source, R.id.ll_points_template, "field 'llPointsTemplate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointStoreFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoints = null;
    target.llPointsDetail = null;
    target.llPointsTemplate = null;
  }
}
