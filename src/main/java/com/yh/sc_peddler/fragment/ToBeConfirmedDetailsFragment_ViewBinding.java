/*
 * Binds the fragment's annotated view fields to views found under a root view, and clears them
 * again. The constructor looks up each id under source and casts the view to the field's type;
 * findRequiredViewAsType fails if a view is missing and names the field in its message. The
 * fragment keeps this object as its Unbinder and calls unbind from onDestroyView.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class ToBeConfirmedDetailsFragment_ViewBinding implements Unbinder {
  private ToBeConfirmedDetailsFragment target;

  @UiThread
  public ToBeConfirmedDetailsFragment_ViewBinding(ToBeConfirmedDetailsFragment target,
      View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.purchase_order_no = Utils.findRequiredViewAsType(source, R.id.purchase_order_no, "field 'purchase_order_no'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", LinearLayout.class);
    target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", LinearLayout.class);
    target.check_all_imageView = Utils.findRequiredViewAsType(source, R.id.check_all_imageView, "field 'check_all_imageView'", ImageView.class);
    target.check_all_textView = Utils.findRequiredViewAsType(source, R.id.check_all_textView, "field 'check_all_textView'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLayout'", EmptyLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ToBeConfirmedDetailsFragment target = this.target;
    // Works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null after unbind, the fragment's null checks skip UI work for responses
    // that arrive after its view is destroyed.
    target.mRefreshLayout = null;
    target.purchase_order_no = null;
    target.mRecyclerview = null;
    target.submit = null;
    target.check_all = null;
    target.check_all_imageView = null;
    target.check_all_textView = null;
    target.emptyLayout = null;
  }
}
