/*
 * Gives DoorRowsAdapter the six texts of each door row from a DoorChooseBean.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;

import com.yh.sc_peddler.bean.DoorChooseBean;

/**
 * Lists the doors of one installation order: number, type, colour, size, opening and address.
 */
public class DoorDetailAdapter extends DoorRowsAdapter<DoorChooseBean> {

    public DoorDetailAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected String[] row(DoorChooseBean bean) {
        // The order must match the indexes DoorRowsAdapter reads: 0 for the serial number through
        // 5 for the contact address.
        return new String[]{bean.getSerialNo(), bean.getDoorType(), bean.getColor(), bean.getDoorSize(),
                bean.getOpenDirection(), bean.getContactAddress()};
    }
}
