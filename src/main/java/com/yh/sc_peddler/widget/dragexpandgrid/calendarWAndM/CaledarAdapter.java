/*
 * Called once for each day cell when a month page is filled, to build or reuse the cell's view.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.calendarWAndM;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view of one day cell; convertView is the cell's earlier view or null.
 */
public interface CaledarAdapter {
    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
