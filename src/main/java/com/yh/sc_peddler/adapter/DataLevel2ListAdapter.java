/*
 * Keeps the row layout and binding of DataLevelListAdapter and changes only the second line, from
 * the city to the town.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;

import com.yh.sc_peddler.bean.DistributorBean;

/**
 * Town level distributors under one city distributor: name and town.
 */
public class DataLevel2ListAdapter extends DataLevelListAdapter {

    public DataLevel2ListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String place(DistributorBean bean) {
        return bean.getTown();
    }
}
