// Stand-in for MPAndroidChart 3.0.3's BarChart: draws the data sets as plain bars with axis labels (from the app's
// formatters), values, legend and description, and shows the marker over a tapped bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mDefaultFormat = new DecimalFormat("###,###,##0.#");
    private float mMinX;
    private float mMaxX;
    private float mMinY;
    private float mMaxY;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Bars are not stacked here, so a highlight always covers the whole bar. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /**
     * Also redraws at once, unlike the library, where callers follow this with invalidate(); the
     * range is recomputed only in onDraw.
     */
    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    /**
     * Whole data span plus one bar width: there is no zoom or scroll here, while the library's
     * value follows the viewport.
     */
    @Override
    public float getVisibleXRange() {
        if (mData == null || mData.getEntryCount() == 0) {
            return 0f;
        }
        return mData.getXMax() - mData.getXMin() + mData.getBarWidth();
    }

    private void computeRange() {
        float half = mData.getBarWidth() / 2f;
        // Pads half a bar width at each end even without setFitBars(true), which the library needs
        // for that padding: bars at x 0 to 4 with width 0.85 span -0.425 to 4.425.
        mMinX = mData.getXMin() - half;
        mMaxX = mData.getXMax() + half;
        // Both y axes share this left-axis range. Data from 2 to 12 gives 0 to 13.2 here; the
        // library pads 10% at each end instead, giving 1 to 13.
        mMinY = mAxisLeft.hasCustomAxisMinimum() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float span = Math.max(mData.getYMax(), mMinY) - mMinY;
        if (span <= 0f) {
            span = 1f;
        }
        // Headroom above the highest bar for its value text.
        mMaxY = mMinY + span * 1.1f;
    }

    private float xPx(float x) {
        RectF r = mViewPortHandler.getContentRect();
        return r.left + (x - mMinX) / (mMaxX - mMinX) * r.width();
    }

    private float yPx(float y) {
        RectF r = mViewPortHandler.getContentRect();
        return r.bottom - (y - mMinY) / (mMaxY - mMinY) * r.height();
    }

    private String axisLabel(AxisBase axis, float value) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter().getFormattedValue(value, axis)
                : mDefaultFormat.format(value);
    }

    private List<Float> xLabelValues() {
        List<Float> values = new ArrayList<>();
        float from = mData.getXMin();
        float to = mData.getXMax();
        int count = mXAxis.getLabelCount();
        if (to <= from) {
            values.add(from);
        } else if (mXAxis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                values.add(from + (to - from) * i / (count - 1));
            }
        } else {
            // With data from 0 to 6, 6 labels and granularity 1, the step 1.2 rounds up to 2,
            // giving labels 0, 2, 4, 6. The library divides by the label count and rounds to one
            // significant digit, so its labels can differ.
            float step = (to - from) / (count - 1);
            float g = mXAxis.getGranularity();
            if (g > 0f) {
                step = (float) Math.ceil(step / g) * g;
            }
            float start = (float) Math.ceil(from / step) * step;
            for (float v = start; v <= to + step * 1e-3f && values.size() < 100; v += step) {
                values.add(v);
            }
        }
        return values;
    }

    private List<Float> yLabelValues(YAxis axis) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        // Always split evenly, which the library does only with forced labels: 0 to 13.2 in 6
        // labels steps by 2.64.
        for (int i = 0; i < count; i++) {
            values.add(mMinY + (mMaxY - mMinY) * i / (count - 1));
        }
        return values;
    }

    private float maxWidth(List<String> texts) {
        float max = 0f;
        for (String t : texts) {
            max = Math.max(max, mTextPaint.measureText(t));
        }
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setTextSize(dp(12));
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeRange();

        // Labels, measured first to size the data area.
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float labelHeight = mTextPaint.descent() - mTextPaint.ascent();
        List<Float> xValues = xLabelValues();
        List<String> xLabels = new ArrayList<>();
        for (float v : xValues) {
            xLabels.add(axisLabel(mXAxis, v));
        }
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float xLabelExtent = (float) (Math.abs(Math.sin(angle)) * maxWidth(xLabels) + Math.abs(Math.cos(angle)) * labelHeight);
        List<Float> yValues = yLabelValues(mAxisLeft);
        List<String> yLabels = new ArrayList<>();
        for (float v : yValues) {
            yLabels.add(axisLabel(mAxisLeft, v));
        }
        float yLabelWidth = maxWidth(yLabels) + dp(6);
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        float legendHeight = Math.max(mTextPaint.descent() - mTextPaint.ascent(), dp(mLegend.getFormSize()));
        boolean legendShown = mLegend.isEnabled() && hasLegendLabels();

        float left = getPaddingLeft() + (mAxisLeft.isEnabled() ? yLabelWidth : dp(6));
        float right = getWidth() - getPaddingRight() - (mAxisRight.isEnabled() ? yLabelWidth : dp(6));
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottomOffset)
                - (mXAxis.isEnabled() ? xLabelExtent + dp(4) : 0f)
                - (legendShown && !mLegend.isDrawInsideEnabled() ? legendHeight + dp(6) : 0f);
        RectF content = mViewPortHandler.getContentRect();
        content.set(left, getPaddingTop() + dp(8), right, bottom);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(Color.LTGRAY);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            for (float v : yValues) {
                canvas.drawLine(content.left, yPx(v), content.right, yPx(v), mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float v : xValues) {
                canvas.drawLine(xPx(v), content.top, xPx(v), content.bottom, mPaint);
            }
        }
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mPaint);
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mPaint);
        }

        drawBars(canvas, content);

        // X labels below the data area, rotated when asked.
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        if (mXAxis.isEnabled()) {
            float rotation = mXAxis.getLabelRotationAngle();
            for (int i = 0; i < xValues.size(); i++) {
                float px = xPx(xValues.get(i));
                float py = content.bottom + dp(4);
                if (rotation == 0f) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(xLabels.get(i), px, py - mTextPaint.ascent(), mTextPaint);
                } else {
                    int saved = canvas.save();
                    canvas.translate(px, py);
                    canvas.rotate(rotation);
                    mTextPaint.setTextAlign(rotation < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(xLabels.get(i), 0, mTextPaint.getTextSize() / 3f, mTextPaint);
                    canvas.restoreToCount(saved);
                }
            }
        }
        // Y labels beside the data area.
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        for (int i = 0; i < yValues.size(); i++) {
            float py = yPx(yValues.get(i)) + mTextPaint.getTextSize() / 3f;
            if (mAxisLeft.isEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabels.get(i), content.left - dp(3), py, mTextPaint);
            }
            if (mAxisRight.isEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisLabel(mAxisRight, yValues.get(i)), content.right + dp(3), py, mTextPaint);
            }
        }

        if (legendShown) {
            float top = mLegend.isDrawInsideEnabled() ? content.bottom - legendHeight - dp(2)
                    : getHeight() - getPaddingBottom() - legendHeight - dp(2);
            drawLegend(canvas, getPaddingLeft() + dp(6), top, legendHeight);
        }
        if (mDescription.isEnabled() && mDescription.getText().length() > 0) {
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(6),
                    getHeight() - getPaddingBottom() - dp(4), mTextPaint);
        }
        drawHighlights(canvas);
    }

    private boolean hasLegendLabels() {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            String label = mData.getDataSetByIndex(i).getLabel();
            if (label != null && label.length() > 0) {
                return true;
            }
        }
        return false;
    }

    private void drawBars(Canvas canvas, RectF content) {
        float half = mData.getBarWidth() / 2f;
        float base = Math.max(mMinY, Math.min(0f, mMaxY));
        boolean drawValues = mData.getEntryCount() < mMaxVisibleCount;
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            IValueFormatter formatter = set.getValueFormatter();
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float l = xPx(e.getX() - half);
                float r = xPx(e.getX() + half);
                float top = yPx(Math.max(e.getY(), base));
                float bottom = yPx(Math.min(e.getY(), base));
                if (mDrawBarShadow) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.rgb(230, 230, 230));
                    canvas.drawRect(l, content.top, r, content.bottom, mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(l, top, r, bottom, mPaint);
                if (set.getBarBorderWidth() > 0f) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(set.getBarBorderWidth());
                    // Always black; the library uses the set's border colour, which is black by
                    // default.
                    mPaint.setColor(Color.BLACK);
                    canvas.drawRect(l, top, r, bottom, mPaint);
                }
                if (drawValues) {
                    String text = formatter != null
                            ? formatter.getFormattedValue(e.getY(), e, i, mViewPortHandler)
                            : mDefaultFormat.format(e.getY());
                    // A negative bar's value also goes above its base; the library puts it below
                    // the bar.
                    float y = mDrawValueAboveBar ? top - dp(3) : top + mTextPaint.getTextSize() + dp(2);
                    // Always dark grey; the library uses the set's value text colour, which is
                    // black by default.
                    mTextPaint.setColor(Color.DKGRAY);
                    canvas.drawText(text == null ? "" : text, (l + r) / 2f, y, mTextPaint);
                }
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
    }

    private void drawLegend(Canvas canvas, float x, float top, float height) {
        float form = dp(mLegend.getFormSize());
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(Color.DKGRAY);
        float centerY = top + height / 2f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            String label = set.getLabel();
            if (label == null || label.length() == 0) {
                continue;
            }
            mPaint.setColor(set.getColor(0));
            // CIRCLE, NONE and other forms come out as squares, and the legend's alignment
            // settings are not read.
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStrokeWidth(dp(3));
                canvas.drawLine(x, centerY, x + form, centerY, mPaint);
            } else {
                canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mPaint);
            }
            x += form + dp(4);
            canvas.drawText(label, x, centerY - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            x += mTextPaint.measureText(label) + dp(mLegend.getXEntrySpace());
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        float half = mData.getBarWidth() / 2f;
        float base = Math.max(mMinY, Math.min(0f, mMaxY));
        for (Highlight h : mIndicesToHighlight) {
            IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            BarEntry entry = null;
            for (int j = 0; set != null && j < set.getEntryCount(); j++) {
                if (set.getEntryForIndex(j).getX() == h.getX()) {
                    entry = set.getEntryForIndex(j);
                    break;
                }
            }
            if (entry == null) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            // Fixed; the library uses the set's highlight colour and alpha, which default to black
            // at 120 of 255.
            mPaint.setColor(0x40000000);
            canvas.drawRect(xPx(entry.getX() - half), yPx(Math.max(entry.getY(), base)),
                    xPx(entry.getX() + half), yPx(Math.min(entry.getY(), base)), mPaint);
            if (mMarker != null) {
                mMarker.refreshContent(entry, h);
                mMarker.draw(canvas, xPx(entry.getX()), yPx(entry.getY()));
            }
        }
    }

    /** A tap on a bar highlights it (and shows the marker); a second tap on it clears the highlight. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF content = mViewPortHandler.getContentRect();
        if (mData == null || content.width() <= 0) {
            return super.onTouchEvent(event);
        }
        // Any release is a tap, since dragging and zooming are not handled. A hit needs x within
        // half a bar width, at any height; the library takes the nearest entry, so taps between
        // bars also select.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = mMinX + (event.getX() - content.left) / content.width() * (mMaxX - mMinX);
            Highlight found = null;
            for (int i = 0; i < mData.getDataSetCount() && found == null; i++) {
                IBarDataSet set = mData.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    BarEntry e = set.getEntryForIndex(j);
                    if (Math.abs(e.getX() - x) <= mData.getBarWidth() / 2f) {
                        found = new Highlight(e.getX(), e.getY(), i);
                        break;
                    }
                }
            }
            Highlight current = mIndicesToHighlight != null && mIndicesToHighlight.length > 0 ? mIndicesToHighlight[0] : null;
            if (found != null && current != null && current.getX() == found.getX()
                    && current.getDataSetIndex() == found.getDataSetIndex()) {
                found = null;
            }
            highlightValues(found == null ? null : new Highlight[]{found});
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
