/*
 * Makes the chosen state of each drop-down row come from the door-type beans instead of the names
 * list. Both lists are read at the same index, so they are expected to run in the same order.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;

import com.yh.sc_peddler.bean.DoorTypeListBean;

import java.util.List;

/**
 * The drop-down of an AutoCompleteTextView listing door types for a multiple choice: every name is
 * always listed (no filtering), a chosen row is highlighted, and a tap goes to the listener,
 * which toggles the choice.
 */
public class MyArrayAdapter2 extends MyArrayAdapter {

    private final List<DoorTypeListBean> mBeans;

    public interface OnItemClickListener extends MyArrayAdapter.OnItemClickListener {
    }

    public MyArrayAdapter2(List<String> names, Context context, List<DoorTypeListBean> beans) {
        super(names, context);
        mBeans = beans;
    }

    @Override
    protected boolean isChosen(int position) {
        // A null bean list, or a position past its end, counts as not chosen, so a bean list
        // shorter than the names never throws here.
        return mBeans != null && position < mBeans.size() && mBeans.get(position).isChoose();
    }
}
