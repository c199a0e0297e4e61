/*
 * Differs from its parent only in the page its pay button opens, through the payPage override.
 * Rows, cancel handling and paging are inherited unchanged.
 */
package com.yh.sc_peddler.adapter;

import android.support.v4.app.FragmentActivity;

import com.yh.sc_peddler.bean.OrderInfo;
import com.yh.sc_peddler.common.SimpleBackPage;

/**
 * Partly paid orders: the same rows as ToBePaidAdapter, the pay button opens the balance payment
 * page.
 */
public class ToBePaidAdapter2 extends ToBePaidAdapter {

    public ToBePaidAdapter2(FragmentActivity context) {
        super(context);
    }

    @Override
    protected SimpleBackPage payPage() {
        return SimpleBackPage.BEFOREPAY3;
    }

    public interface OnCancelClickListerner extends ToBePaidAdapter.OnCancelClickListerner {
    }

    /**
     * Overload taking this class's own listener type; it stores the listener in the same inherited
     * field.
     */
    public void setOnCancelClickListerner(final OnCancelClickListerner listener) {
        super.setOnCancelClickListerner(listener);
    }
}
