/*
 * Supplies only the text cells of each door row; the DoorRowsAdapter base takes them from row and
 * does the rest.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;

import com.yh.sc_peddler.bean.OrderDetailsListBean;

/**
 * Lists the doors of one transfer-station order: number, type, colour, size, opening and address.
 */
public class OrderDetailsAdapter extends DoorRowsAdapter<OrderDetailsListBean> {

    public OrderDetailsAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected String[] row(OrderDetailsListBean bean) {
        // The array order is the column order, so the layout's cells must follow the same
        // sequence.
        return new String[]{bean.getSerialNo(), bean.getDoorType(), bean.getColor(), bean.getDoorSize(),
                bean.getOpenDirection(), bean.getContactAddress()};
    }
}
