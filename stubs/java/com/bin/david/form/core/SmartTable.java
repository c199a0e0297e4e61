// Stand-in for SmartTable's SmartTable: draws TableData as a grid (optional title, column letters, row numbers,
// column titles, rows read from the row objects' fields, count row), scrolls by dragging and zooms by pinching.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SmartTable<T> extends View {

    private static final int HEADER_COLOR = Color.rgb(238, 238, 238);
    private static final int LINE_COLOR = Color.rgb(200, 200, 200);

    private final TableConfig mConfig = new TableConfig();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private TableData<T> mTableData;
    private final List<Column> mColumns = new ArrayList<>();
    private String[][] mCells = new String[0][];
    private String[] mCounts;
    private boolean mZoomEnabled;
    private float mMaxZoom = 1f;
    private float mMinZoom = 1f;
    private float mZoom = 1f;
    private float mScrollX;
    private float mScrollY;
    private float mLastX;
    private float mLastY;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mZoom = Math.max(mMinZoom, Math.min(mMaxZoom, mZoom * detector.getScaleFactor()));
                clampScroll();
                invalidate();
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return mConfig;
    }

    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
        mZoomEnabled = zoom;
        mMaxZoom = maxZoom;
        mMinZoom = minZoom;
        mZoom = Math.max(minZoom, Math.min(maxZoom, mZoom));
        invalidate();
    }

    public void setTableData(TableData<T> tableData) {
        mTableData = tableData;
        mColumns.clear();
        // Fixed columns are drawn first, at the left.
        for (Column column : tableData.getColumns()) {
            if (column.isFixed()) {
                mColumns.add(column);
            }
        }
        for (Column column : tableData.getColumns()) {
            if (!column.isFixed()) {
                mColumns.add(column);
            }
        }
        List<T> rows = tableData.getT();
        mCells = new String[rows.size()][mColumns.size()];
        boolean counted = false;
        String[] counts = new String[mColumns.size()];
        for (int c = 0; c < mColumns.size(); c++) {
            Column column = mColumns.get(c);
            BigDecimal sum = BigDecimal.ZERO;
            boolean numeric = true;
            for (int r = 0; r < rows.size(); r++) {
                Object value = column.getValue(rows.get(r));
                mCells[r][c] = value == null ? "" : String.valueOf(value);
                if (value instanceof Number) {
                    sum = sum.add(new BigDecimal(value.toString()));
                } else {
                    numeric = false;
                }
            }
            counts[c] = "";
            if (column.isAutoCount()) {
                counted = true;
                if (numeric && !rows.isEmpty()) {
                    counts[c] = sum.stripTrailingZeros().toPlainString();
                }
            }
        }
        mCounts = counted ? counts : null;
        mScrollX = 0;
        mScrollY = 0;
        requestLayout();
        invalidate();
    }

    private float textSize() {
        return FontStyle.getDefaultTextSize() * mZoom;
    }

    private float padding() {
        return 6 * getResources().getDisplayMetrics().density * mZoom;
    }

    private float rowHeight() {
        mPaint.setTextSize(textSize());
        return mPaint.descent() - mPaint.ascent() + 2 * padding();
    }

    private float sequenceWidth() {
        if (!mConfig.isShowYSequence()) {
            return 0;
        }
        mPaint.setTextSize(textSize());
        return mPaint.measureText(String.valueOf(mCells.length + 1)) + 2 * padding();
    }

    private float columnWidth(int c) {
        mPaint.setTextSize(textSize());
        float width = mPaint.measureText(mColumns.get(c).getColumnName());
        for (String[] row : mCells) {
            width = Math.max(width, mPaint.measureText(row[c]));
        }
        if (mCounts != null) {
            width = Math.max(width, mPaint.measureText(mCounts[c]));
        }
        return width + 2 * padding();
    }

    private float topHeight() {
        int rows = 1 + (mConfig.isShowTableTitle() ? 1 : 0) + (mConfig.isShowXSequence() ? 1 : 0);
        return rows * rowHeight();
    }

    private float tableWidth() {
        float width = sequenceWidth();
        for (int c = 0; c < mColumns.size(); c++) {
            width += columnWidth(c);
        }
        return width;
    }

    private float tableHeight() {
        return topHeight() + (mCells.length + (mCounts != null ? 1 : 0)) * rowHeight();
    }

    private void clampScroll() {
        mScrollX = Math.max(0, Math.min(mScrollX, tableWidth() - getWidth()));
        mScrollY = Math.max(0, Math.min(mScrollY, tableHeight() - getHeight()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(mTableData == null ? 0 : tableWidth());
        int height = (int) Math.ceil(mTableData == null ? 0 : tableHeight());
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private void drawCell(Canvas canvas, String text, float left, float top, float width, float height, int background) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(background);
        canvas.drawRect(left, top, left + width, top + height, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(LINE_COLOR);
        canvas.drawRect(left, top, left + width, top + height, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(textSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = top + height / 2f - (mPaint.ascent() + mPaint.descent()) / 2f;
        canvas.drawText(text, left + width / 2f, baseline, mPaint);
    }

    /** Draws one row of cells; fixed columns (and the sequence cell) do not scroll sideways. */
    private void drawRow(Canvas canvas, String sequence, String[] texts, float top, float[] widths, int background) {
        float rowHeight = rowHeight();
        float seqWidth = sequenceWidth();
        float fixedRight = seqWidth;
        float x = seqWidth - mScrollX;
        for (int c = 0; c < mColumns.size(); c++) {
            if (!mColumns.get(c).isFixed()) {
                if (x + widths[c] > fixedRight && x < getWidth()) {
                    drawCell(canvas, texts[c], x, top, widths[c], rowHeight, background);
                }
            } else {
                fixedRight += widths[c];
            }
            x += widths[c];
        }
        x = seqWidth;
        for (int c = 0; c < mColumns.size(); c++) {
            if (mColumns.get(c).isFixed()) {
                drawCell(canvas, texts[c], x, top, widths[c], rowHeight, background);
                x += widths[c];
            }
        }
        if (seqWidth > 0) {
            drawCell(canvas, sequence, 0, top, seqWidth, rowHeight, HEADER_COLOR);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTableData == null) {
            return;
        }
        float rowHeight = rowHeight();
        float[] widths = new float[mColumns.size()];
        String[] titles = new String[mColumns.size()];
        String[] letters = new String[mColumns.size()];
        for (int c = 0; c < mColumns.size(); c++) {
            widths[c] = columnWidth(c);
            titles[c] = mColumns.get(c).getColumnName();
            letters[c] = String.valueOf((char) ('A' + c % 26));
        }
        float top = topHeight();
        float countHeight = mCounts != null ? rowHeight : 0;
        float bodyBottom = top + mCells.length * rowHeight - mScrollY;
        float countTop = mConfig.isFixedCountRow() ? Math.min(getHeight() - countHeight, bodyBottom) : bodyBottom;

        int saved = canvas.save();
        canvas.clipRect(0, top, getWidth(), mConfig.isFixedCountRow() ? countTop : getHeight());
        for (int r = 0; r < mCells.length; r++) {
            float y = top + r * rowHeight - mScrollY;
            if (y + rowHeight >= top && y <= getHeight()) {
                drawRow(canvas, String.valueOf(r + 1), mCells[r], y, widths, Color.WHITE);
            }
        }
        canvas.restoreToCount(saved);
        if (mCounts != null) {
            drawRow(canvas, "", mCounts, countTop, widths, HEADER_COLOR);
        }

        float y = 0;
        if (mConfig.isShowTableTitle()) {
            drawCell(canvas, mTableData.getTableName() == null ? "" : mTableData.getTableName(), 0, y,
                    Math.max(getWidth(), 1), rowHeight, Color.WHITE);
            y += rowHeight;
        }
        if (mConfig.isShowXSequence()) {
            drawRow(canvas, "", letters, y, widths, HEADER_COLOR);
            y += rowHeight;
        }
        drawRow(canvas, "", titles, y, widths, HEADER_COLOR);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mZoomEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                boolean scrollable = tableWidth() > getWidth() || tableHeight() > getHeight();
                getParent().requestDisallowInterceptTouchEvent(scrollable);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mScrollX += mLastX - event.getX();
                    mScrollY += mLastY - event.getY();
                    clampScroll();
                    invalidate();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
