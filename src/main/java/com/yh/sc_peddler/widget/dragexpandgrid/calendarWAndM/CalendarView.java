/*
 * Lays out one month's day cells in seven columns and as many rows as the cells need, and draws a
 * rounded mark behind the selected cell. setAdapter and setData both call fill, which builds the
 * cell views once both are known, reusing the views already there. A cell tap selects it and
 * reports its position and data to the listener.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.calendarWAndM;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One month as a grid of seven columns and six rows of cells made by a CaledarAdapter. A tap
 * selects a cell (drawn with a light mark behind it) and reports it.
 */
public class CalendarView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int postion, CalendarBean bean);
    }

    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<CalendarBean> mData;
    private CaledarAdapter mAdapter;
    private OnItemClickListener mListener;
    /**
     * Index of the selected cell, or −1 for none.
     */
    private int mSelected = -1;

    public CalendarView(Context context) {
        super(context);
        mSelectPaint.setColor(0x55FFFFFF);
        setWillNotDraw(false);
    }

    public void setAdapter(CaledarAdapter adapter) {
        mAdapter = adapter;
        fill();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<CalendarBean> data) {
        mData = data;
        fill();
    }

    public List<CalendarBean> getData() {
        return mData;
    }

    /**
     * Marks the cell at position as selected without reporting it.
     */
    public void setSelectedPosition(int position) {
        mSelected = position;
        // Only a redraw is needed, because the mark is drawn by this view and not by the cells.
        invalidate();
    }

    private void fill() {
        // Nothing is built until both an adapter and data are set, so the order of the two calls
        // does not matter.
        if (mAdapter == null || mData == null) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = mAdapter.getView(old, this, mData.get(i));
            // A view the adapter reused stays where it is; a new one takes the place of the old
            // one at the same index.
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
            final int position = i;
            // The listener is set again on every fill, so each cell reports its current position
            // and data.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedPosition(position);
                    if (mListener != null) {
                        mListener.onItemClick(v, position, mData.get(position));
                    }
                }
            });
        }
        // Removes cells left over from a longer list.
        while (getChildCount() > mData.size()) {
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With a width of 1080, each cell is 154 pixels wide and the few pixels left over stay
        // empty at the right.
        int cellWidth = width / 7;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A fixed height in the cell's layout params is kept; other cells are measured at the
            // height they want.
            int h = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), h);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Rounds up to whole weeks: 42 cells make 6 rows, and 36 would also make 6.
        int rows = (getChildCount() + 6) / 7;
        // All rows take the height of the tallest cell, and resolveSize keeps that total within
        // what the parent allows.
        setMeasuredDimension(width, resolveSize(rowHeight * rows, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / 7;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // The row height is worked out again the same way as in onMeasure, so rows line up
            // with the measured total.
            rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % 7) * cellWidth;
            int top = (i / 7) * rowHeight;
            child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The range check skips the mark when the selection is −1 or past the cells built so far.
        if (mSelected >= 0 && mSelected < getChildCount()) {
            View child = getChildAt(mSelected);
            mRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // A radius of half the shorter side rounds the mark into a circle or pill shape.
            float r = Math.min(mRect.width(), mRect.height()) / 2f;
            // setWillNotDraw(false) in the constructor lets this run, and the group draws itself
            // before its children, so the mark sits behind the cell.
            canvas.drawRoundRect(mRect, r, r, mSelectPaint);
        }
    }
}
