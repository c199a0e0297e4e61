/*
 * Fills each item_family row from a FamilyListBean, showing the area, the room description and the
 * main door's width, height and thickness.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.FamilyListBean;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<FamilyListBean,BaseViewHolder> {

    /**
     * Always builds rows from R.layout.item_family.
     */
    public FamilyAdapter(int layoutResId, @Nullable List<FamilyListBean> data) {
        super(R.layout.item_family, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyListBean item) {
        // The numeric dimensions are turned into text with String.valueOf before they are set.
        helper.setText(R.id.area,item.getArea()).setText(R.id.roomDesc,item.getRoomDesc()).setText(R.id.door_width,String.valueOf(item.getMainDoorWidth()))
                .setText(R.id.door_heigh,String.valueOf( item.getMainDoorHeight())).setText(R.id.door_thickness,String.valueOf(item.getMainDoorThickness()));
    }
}
