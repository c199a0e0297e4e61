/*
 * Connects ToSendTheGoodsDetailsFragment to its layout. The constructor looks up nine views in the
 * source view by id and assigns each to the matching field of the fragment, and unbind later sets
 * those fields back to null. The two calls must happen in that order and only once each.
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

public class ToSendTheGoodsDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind; null marks that the bindings were
     * already cleared.
     */
    private ToSendTheGoodsDetailsFragment target;

    @UiThread
    public ToSendTheGoodsDetailsFragment_ViewBinding(ToSendTheGoodsDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from source or
        // the view is not of the given class, so a layout mismatch fails at bind time.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.purchase_order_no = Utils.findRequiredViewAsType(source, R.id.purchase_order_no, "field 'purchase_order_no'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.batch_submission = Utils.findRequiredViewAsType(source, R.id.batch_submission, "field 'batch_submission'", LinearLayout.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", LinearLayout.class);
        target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", LinearLayout.class);
        target.check_all_imageView = Utils.findRequiredViewAsType(source, R.id.check_all_imageView, "field 'check_all_imageView'", ImageView.class);
        target.check_all_textView = Utils.findRequiredViewAsType(source, R.id.check_all_textView, "field 'check_all_textView'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToSendTheGoodsDetailsFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so the fragment keeps no references
        // to the destroyed views.
        target.mRefreshLayout = null;
        target.purchase_order_no = null;
        target.mRecyclerview = null;
        target.batch_submission = null;
        target.submit = null;
        target.check_all = null;
        target.check_all_imageView = null;
        target.check_all_textView = null;
        target.emptyLayout = null;
    }
}
