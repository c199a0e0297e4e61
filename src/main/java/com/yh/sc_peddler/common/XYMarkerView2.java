/*
 * Shows the same kind of label as XYMarkerView, but builds it only in refreshContent, as "name:
 * count" with the same thousands grouping. For example, an x that formats to "A" and a y of 1200
 * show "A: 1,200". getOffset centres the label above the touched point.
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
 * The marker of the sales-count chart: the bar's name (through the x axis formatter) and its
 * count.
 */
public class XYMarkerView2 extends MarkerView {

    private final TextView mContent;
    private final IAxisValueFormatter mXAxisValueFormatter;
    private final DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.##");

    public XYMarkerView2(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, com.yh.sc_peddler.R.layout.view_chart_marker);
        mXAxisValueFormatter = xAxisValueFormatter;
        mContent = (TextView) findViewById(com.yh.sc_peddler.R.id.tv_marker_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Unlike XYMarkerView, the formatted name is not trimmed. The text is set before super so
        // the view is measured with it.
        mContent.setText(mXAxisValueFormatter.getFormattedValue(e.getX(), null) + ": " + mFormat.format(e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
