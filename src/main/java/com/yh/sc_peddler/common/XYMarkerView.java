/*
 * Draws the chart's pop-up label as one line of text: the x value goes through the chart's x axis
 * formatter and the y value is grouped by thousands. The chart calls refreshContent on each touch
 * and getOffset to place the view. setxy only sets the text, for callers that want a label before
 * any bar is touched.
 */
package com.yh.sc_peddler.common;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * The marker of the daily sales chart: the day (through the x axis formatter) and the amount of
 * the touched bar. setxy fills it for a bar before any is touched.
 */
public class XYMarkerView extends MarkerView {

    private final TextView mContent;
    private final IAxisValueFormatter mXAxisValueFormatter;
    /**
     * Groups digits by thousands, keeps at most two decimals and at least one integer digit; for
     * example 1234.5 gives "1,234.5" and 1234567 gives "1,234,567".
     */
    private final DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.##");

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, com.yh.sc_peddler.R.layout.view_chart_marker);
        mXAxisValueFormatter = xAxisValueFormatter;
        mContent = (TextView) findViewById(com.yh.sc_peddler.R.id.tv_marker_content);
    }

    /**
     * Shows the given day and amount.
     */
    public void setxy(int x, float y) {
        mContent.setText(text(x, y));
    }

    private String text(float x, float y) {
        // The axis argument is null, so the formatter must not read it; trim drops any padding
        // around the formatted day.
        return "日期: " + mXAxisValueFormatter.getFormattedValue(x, null).trim() + "  金额: " + mFormat.format(y);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before super, which measures and lays out the view, so the label is
        // sized for the new text.
        mContent.setText(text(e.getX(), e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the label left by half its width and up by its full height, so it sits centred
        // above the touched point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
