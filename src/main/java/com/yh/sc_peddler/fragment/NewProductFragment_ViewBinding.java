/*
 * Assigns NewProductFragment's annotated view fields from the inflated layout and clears them
 * again. The constructor looks up each id in source and stores the view on the target. It fails if
 * a view is absent or has a different type. unbind nulls the same fields and can run only once per
 * binding.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class NewProductFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses a null value to detect a second
   * call.
   */
  private NewProductFragment target;

  @UiThread
  public NewProductFragment_ViewBinding(NewProductFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description in its message if the id is not in
    // source or the view is not of the given class, so a layout change that drops one of these ids
    // fails at bind time.
    target.arrow_left_imageView = Utils.findRequiredViewAsType(source, R.id.arrow_left_imageView, "field 'arrow_left_imageView'", ImageView.class);
    target.number_1 = Utils.findRequiredViewAsType(source, R.id.number_1, "field 'number_1'", TextView.class);
    target.amount_1 = Utils.findRequiredViewAsType(source, R.id.amount_1, "field 'amount_1'", TextView.class);
    target.number_2 = Utils.findRequiredViewAsType(source, R.id.number_2, "field 'number_2'", TextView.class);
    target.amount_2 = Utils.findRequiredViewAsType(source, R.id.amount_2, "field 'amount_2'", TextView.class);
    target.number_3 = Utils.findRequiredViewAsType(source, R.id.number_3, "field 'number_3'", TextView.class);
    target.amount_3 = Utils.findRequiredViewAsType(source, R.id.amount_3, "field 'amount_3'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's response handlers see that the views are gone and
    // return early.
    target.arrow_left_imageView = null;
    target.number_1 = null;
    target.amount_1 = null;
    target.number_2 = null;
    target.amount_2 = null;
    target.number_3 = null;
    target.amount_3 = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mErrorLayout = null;
  }
}
