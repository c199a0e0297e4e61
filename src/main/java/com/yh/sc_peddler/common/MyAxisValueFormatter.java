/*
 * Formats chart values for display with one shared DecimalFormat; the entry, the data set index
 * and the view port are ignored.
 */
package com.yh.sc_peddler.common;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Writes the value over a bar with grouping and at most two decimals, e.g. 1234.5 gives "1,234.5"
 * and 3.0 gives "3".
 */
public class MyAxisValueFormatter implements IValueFormatter {

    /**
     * DecimalFormat rounds half-even by default, so 0.125 becomes 0.12; it is not synchronized, so
     * one formatter should not be used from several threads at once.
     */
    private final DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.##");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
