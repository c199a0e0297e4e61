/*
 * Looks up the three text views of a DiscountAmoutAdapter row and stores them in the holder, then
 * clears them on unbind. ButterKnife.bind in the holder's constructor is what creates it.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class DiscountAmoutAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private DiscountAmoutAdapter.MyViewHolder target;

    @UiThread
    public DiscountAmoutAdapter$MyViewHolder_ViewBinding(DiscountAmoutAdapter.MyViewHolder target, View source) {
        this.target = target;


        // Throws if the view is missing or has the wrong type; the quoted field name appears in
        // that error.
        target.series_name = Utils.findRequiredViewAsType(source, R.id.series_name, "field 'series_name'", TextView.class);

        target.discount_amount_last_month = Utils.findRequiredViewAsType(source, R.id.discount_amount_last_month, "field 'discount_amount_last_month'", TextView.class);

        target.monthly_discount_amount = Utils.findRequiredViewAsType(source, R.id.monthly_discount_amount, "field 'monthly_discount_amount'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountAmoutAdapter.MyViewHolder target = this.target;
        // A second unbind fails, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.series_name = null;

        target.discount_amount_last_month = null;

        target.monthly_discount_amount = null;

    }
}
