/*
 * Attaches one footer per RecyclerView as an item decoration and drives it from outside calls.
 * setFooterViewState finds or creates the list's Footer, makes it watch the current adapter, sets
 * state and listener, and asks the list to recompute decorations. getItemOffsets then reserves the
 * footer's height under the last row, and onDrawOver paints the footer there and records where,
 * for the tap check.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.cutpage;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows a LoadingFooter under the last row of any RecyclerView, without touching its adapter: the
 * footer is drawn in extra space given to the last row. A list shorter than one page shows no
 * footer. In the NetWorkError state a tap on the footer calls the error listener. The Loading state
 * ends (back to Normal) when the adapter reports new rows: the page it waited for has arrived.
 */
public class RecyclerViewStateUtils {

    /**
     * The value is a WeakReference because the Footer holds its RecyclerView: a strong value would
     * keep the weak key reachable, so the entry would never clear. The Footer itself stays alive
     * through the list's own decoration list.
     */
    private static final Map<RecyclerView, WeakReference<Footer>> FOOTERS = new WeakHashMap<>();

    /**
     * Null both when the list has no entry and when its Footer was already collected.
     */
    private static Footer footerOf(RecyclerView recyclerView) {
        WeakReference<Footer> ref = FOOTERS.get(recyclerView);
        return ref == null ? null : ref.get();
    }

    private RecyclerViewStateUtils() {
    }

    /**
     * @param pageSize      rows per page; with fewer rows than this nothing is shown
     * @param errorListener called on a tap on the footer in the NetWorkError state, may be null
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        // A finishing activity or no list leaves everything as it is, including a footer already
        // shown.
        if (instance == null || instance.isFinishing() || recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter or fewer rows than a page, e.g. 7 rows and pageSize 10, an existing
        // footer is reset to Normal (hidden) but kept, and no new one is made; with pageSize 0 or
        // less only a null adapter stops here.
        if (adapter == null || adapter.getItemCount() < pageSize) {
            Footer existing = footerOf(recyclerView);
            if (existing != null) {
                existing.view.setState(LoadingFooter.State.Normal);
                recyclerView.invalidateItemDecorations();
            }
            return;
        }
        Footer footer = footerOf(recyclerView);
        if (footer == null) {
            footer = new Footer(recyclerView);
            FOOTERS.put(recyclerView, new WeakReference<>(footer));
        }
        // If the list got a new adapter since the last call, the observer moves to it, so Loading
        // still ends on the new adapter's inserts.
        footer.watch(adapter);
        footer.view.setState(state);
        footer.errorListener = errorListener;
        // Offsets are recomputed only by this call; setting the state alone would not move the
        // last row.
        recyclerView.invalidateItemDecorations();
    }

    /**
     * The footer's state; Normal when none was set.
     */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        Footer footer = footerOf(recyclerView);
        return footer == null ? LoadingFooter.State.Normal : footer.view.getState();
    }

    /**
     * As an ItemDecoration it pads the last row and draws the LoadingFooter into that padding; it
     * also owns the data observer and tap handling. bounds is written by onDrawOver and read by
     * the tap check, so a tap counts only where the footer was last drawn.
     */
    private static class Footer extends RecyclerView.ItemDecoration {
        final LoadingFooter view;
        final Rect bounds = new Rect();
        View.OnClickListener errorListener;
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter watched;
        /**
         * A full change or an insertion while Loading ends the wait; removals, moves and range
         * changes do nothing here, and other states are left alone.
         */
        private final RecyclerView.AdapterDataObserver pageArrived = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (view.getState() == LoadingFooter.State.Loading) {
                    view.setState(LoadingFooter.State.Normal);
                    recyclerView.invalidateItemDecorations();
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }
        };

        Footer(final RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            view = new LoadingFooter(recyclerView.getContext());
            // Never added to a parent: its own params let setText re-measure it after a draw.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            recyclerView.addItemDecoration(this);
            // The detector sees only what the touch listener feeds it, and that listener returns
            // false, so scrolls and row clicks still reach the list.
            final GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            if (view.getState() == LoadingFooter.State.NetWorkError && errorListener != null
                                    && bounds.contains((int) e.getX(), (int) e.getY())) {
                                errorListener.onClick(view);
                                return true;
                            }
                            return false;
                        }
                    });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    detector.onTouchEvent(e);
                    return false;
                }
            });
        }

        /**
         * Exactly one registration is kept; a second call with the same adapter does nothing.
         */
        void watch(RecyclerView.Adapter adapter) {
            if (adapter != watched) {
                if (watched != null) {
                    watched.unregisterAdapterDataObserver(pageArrived);
                }
                adapter.registerAdapterDataObserver(pageArrived);
                watched = adapter;
            }
        }

        private boolean shown() {
            return view.getState() != LoadingFooter.State.Normal;
        }

        /**
         * The view is never attached, so nothing else lays it out: it is measured at the list's
         * width with no height limit and placed at 0,0. The returned height serves both the offset
         * and the drawing.
         */
        private int measure(RecyclerView parent) {
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            return view.getMeasuredHeight();
        }

        @Override
        public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(child);
            // NO_POSITION covers rows being removed; state.getItemCount() - 1 is the last row,
            // e.g. position 19 of 20.
            if (shown() && position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
                outRect.bottom = measure(parent);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Cleared first, so a hidden footer or a last row scrolled off screen leaves no tap
            // area.
            bounds.setEmpty();
            if (!shown()) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                    int height = measure(parent);
                    // The decorated bottom includes the offset added in getItemOffsets, so taking
                    // away the height puts the footer exactly in that added space.
                    int top = parent.getLayoutManager().getDecoratedBottom(child) - height;
                    bounds.set(0, top, parent.getWidth(), top + height);
                    c.save();
                    // The view sits at 0,0, so the canvas is moved to the footer's top instead.
                    c.translate(0, top);
                    view.draw(c);
                    c.restore();
                }
            }
        }
    }
}
