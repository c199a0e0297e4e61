/*
 * Lets the parent bind and wire each row first, then removes the pay button from the layout.
 */
package com.yh.sc_peddler.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yh.sc_peddler.bean.OrderInfo;

/**
 * Orders waiting to be received: the rows of ToBePaidAdapter with only the cancel button.
 */
public class ToBeReceivedAdapter extends ToBePaidAdapter {

    public ToBeReceivedAdapter(FragmentActivity context) {
        super(context);
    }

    public interface OnCancelClickListerner extends ToBePaidAdapter.OnCancelClickListerner {
    }

    /**
     * Overload for this class's own listener type, stored in the inherited field that the cancel
     * button uses.
     */
    public void setOnCancelClickListerner(final OnCancelClickListerner listener) {
        super.setOnCancelClickListerner(listener);
    }

    /**
     * GONE is applied after every parent bind, so a recycled holder never shows pay, and the
     * button's space collapses.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((OrderHolder) holder).btn_pay.setVisibility(View.GONE);
    }
}
