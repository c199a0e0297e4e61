// Stand-in for MPAndroidChart 3.0.3's IBarDataSet: what a bar chart reads from one data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    String getLabel();

    /** The colour of the bar at the given entry index. */
    int getColor(int index);

    float getBarBorderWidth();

    IValueFormatter getValueFormatter();

    void setValueFormatter(IValueFormatter formatter);
}
