/*
 * Builds the whole table at once as nested LinearLayouts inside scroll views, with no recycling:
 * build() drops every cell and asks the Adapter for each view again, on setAdapter and on
 * notifyDataSetChanged. Two SyncScrollViews, over the column titles and over the body, copy each
 * other's horizontal offset, while one ScrollView moves row titles and body together vertically.
 * Only the body scroller reports edges to the OnLoadMoreListener.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.excelpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scrolling table: a fixed corner cell, a row of column titles that scrolls sideways with the
 * body, a column of row titles that scrolls up and down with it, and the body cells. The views
 * come from an ExcelPanel.Adapter; every cell gets the same size. Reaching the right end of the
 * body reports onLoadMore, the left end onLoadHistory.
 */
public class ExcelPanel extends LinearLayout {

    /**
     * Supplies the table. Call notifyDataSetChanged() after the data changes.
     */
    public abstract static class Adapter {
        /**
         * Set by setAdapter; while it is null notifyDataSetChanged does nothing, so an adapter
         * taken off its panel no longer rebuilds it.
         */
        private ExcelPanel mPanel;

        /** Number of body rows. */
        public abstract int getRowCount();

        /** Number of body columns. */
        public abstract int getColumnCount();

        /** The fixed top-left cell. */
        public abstract View onCreateTopLeftView(ViewGroup parent);

        public abstract View onCreateColumnTitleView(ViewGroup parent, int column);

        public abstract View onCreateRowTitleView(ViewGroup parent, int row);

        public abstract View onCreateCellView(ViewGroup parent, int row, int column);

        public void notifyDataSetChanged() {
            if (mPanel != null) {
                mPanel.build();
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();

        void onLoadHistory();
    }

    private final int mCellWidth;
    private final int mCellHeight;
    private final FrameLayout mCorner;
    private final LinearLayout mColumnTitles;
    private final LinearLayout mRowTitles;
    private final LinearLayout mBody;
    private final SyncScrollView mHeaderScroll;
    private final SyncScrollView mBodyScroll;
    private Adapter mAdapter;
    private OnLoadMoreListener mLoadMoreListener;

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // 96 by 40 dp, e.g. 192 by 80 px at density 2; the corner, every title and every body cell
        // get this fixed size, whatever their views would measure.
        mCellWidth = (int) (96 * density);
        mCellHeight = (int) (40 * density);

        LinearLayout top = new LinearLayout(context);
        mCorner = new FrameLayout(context);
        top.addView(mCorner, new LayoutParams(mCellWidth, mCellHeight));
        mHeaderScroll = new SyncScrollView(context);
        mColumnTitles = new LinearLayout(context);
        mHeaderScroll.addView(mColumnTitles);
        // Zero width with weight 1 gives the column titles the width left after the corner, the
        // same width the body scroller gets below, so titles and cells line up.
        top.addView(mHeaderScroll, new LayoutParams(0, mCellHeight, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ScrollView vertical = new ScrollView(context);
        LinearLayout bodyRow = new LinearLayout(context);
        mRowTitles = new LinearLayout(context);
        mRowTitles.setOrientation(VERTICAL);
        bodyRow.addView(mRowTitles, new LayoutParams(mCellWidth, LayoutParams.WRAP_CONTENT));
        mBodyScroll = new SyncScrollView(context);
        mBody = new LinearLayout(context);
        mBody.setOrientation(VERTICAL);
        mBodyScroll.addView(mBody);
        bodyRow.addView(mBodyScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        vertical.addView(bodyRow);
        // Zero height with weight 1 gives the vertical scroller all height below the title row.
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        // Each scroller points at the other so either one moves both; only the body reports edges,
        // so one swipe is reported once.
        mHeaderScroll.partner = mBodyScroll;
        mBodyScroll.partner = mHeaderScroll;
        mBodyScroll.reportsEdges = true;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            // Unlinks the old adapter so its notifyDataSetChanged no longer rebuilds this panel.
            mAdapter.mPanel = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mPanel = this;
        }
        build();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Each call rebuilds from nothing, e.g. 50 rows by 20 columns makes 1000 cell views plus 70
     * titles; a null adapter leaves the table empty.
     */
    private void build() {
        mCorner.removeAllViews();
        mColumnTitles.removeAllViews();
        mRowTitles.removeAllViews();
        mBody.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        View corner = mAdapter.onCreateTopLeftView(mCorner);
        // A null corner view leaves the corner cell empty.
        if (corner != null) {
            mCorner.addView(corner, new FrameLayout.LayoutParams(mCellWidth, mCellHeight));
        }
        int columns = mAdapter.getColumnCount();
        int rows = mAdapter.getRowCount();
        for (int c = 0; c < columns; c++) {
            mColumnTitles.addView(mAdapter.onCreateColumnTitleView(mColumnTitles, c), new LayoutParams(mCellWidth, mCellHeight));
        }
        for (int r = 0; r < rows; r++) {
            mRowTitles.addView(mAdapter.onCreateRowTitleView(mRowTitles, r), new LayoutParams(mCellWidth, mCellHeight));
            LinearLayout line = new LinearLayout(getContext());
            for (int c = 0; c < columns; c++) {
                line.addView(mAdapter.onCreateCellView(line, r, c), new LayoutParams(mCellWidth, mCellHeight));
            }
            // Each body row is a horizontal line one cell high, so it lines up with its row title
            // beside it.
            mBody.addView(line, new LayoutParams(LayoutParams.WRAP_CONTENT, mCellHeight));
        }
    }

    /**
     * A HorizontalScrollView that moves its partner along and, for the body, reports the ends.
     */
    private class SyncScrollView extends HorizontalScrollView {
        SyncScrollView partner;
        boolean reportsEdges;
        /**
         * True while the partner is moving this view, so the echoed onScrollChanged neither copies
         * the offset back nor reports an edge.
         */
        private boolean mSyncing;

        SyncScrollView(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // mSyncing is set on the partner around scrollTo because the partner's own
            // onScrollChanged runs inside that call and must not copy the offset back to this
            // view.
            if (partner != null && !mSyncing) {
                partner.mSyncing = true;
                partner.scrollTo(l, 0);
                partner.mSyncing = false;
            }
            // l != oldl drops calls with no horizontal move. Moving right with no room left
            // reports onLoadMore; moving left onto offset 0 reports onLoadHistory; both fire on
            // the scroll step that lands on the edge.
            if (reportsEdges && !mSyncing && mLoadMoreListener != null && l != oldl) {
                if (l > oldl && !canScrollHorizontally(1)) {
                    mLoadMoreListener.onLoadMore();
                } else if (l < oldl && l == 0) {
                    mLoadMoreListener.onLoadHistory();
                }
            }
        }
    }
}
