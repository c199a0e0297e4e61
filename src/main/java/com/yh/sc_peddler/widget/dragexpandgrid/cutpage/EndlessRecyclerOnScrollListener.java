/*
 * Watches a RecyclerView's scrolling and calls onLoadNextPage once the list comes to rest showing
 * its last item. The last visible position comes from the layout manager: for a staggered grid it
 * is the largest over all spans.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.cutpage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Calls onLoadNextPage when the list comes to rest with its last row visible. Works with linear,
 * grid and staggered layout managers.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a stop in scrolling is checked, so each time the list comes to rest gives at most
        // one call, and not one for every scroll step.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || manager == null) {
            return;
        }
        int total = manager.getItemCount();
        // An empty list never calls; with 20 items, the call comes when position 19 is visible.
        if (total > 0 && lastVisible(manager) >= total - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    private static int lastVisible(RecyclerView.LayoutManager manager) {
        // GridLayoutManager extends LinearLayoutManager, so grids are covered here as well.
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            // Passing null lets the manager make the array, one entry per span, and the largest
            // entry is the last visible item.
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        // Any other layout manager gives −1, so it never reaches the last item and never loads.
        return -1;
    }

    /**
     * The last row is on screen; subclasses load the next page here.
     */
    public void onLoadNextPage(View view) {
    }
}
