// Stand-in for RecyclerCoverFlow's CoverFlowLayoutManger: a horizontal layout that tells which item is centred
// (selected) and draws the items beside it smaller.
package recycler.coverflow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Extends LinearLayoutManager and only scales items, unlike the library's own LayoutManager, which
 * lays items out itself and has flat, grey and alpha options.
 */
public class CoverFlowLayoutManger extends LinearLayoutManager {

    public interface OnSelected {
        void onItemSelected(int position);
    }

    private OnSelected mSelectedListener;
    private int mSelectedPos;

    public CoverFlowLayoutManger(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setOnSelectedListener(OnSelected listener) {
        mSelectedListener = listener;
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    /** Records the item at the centre as selected and tells the listener. */
    void select(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        mSelectedPos = position;
        if (mSelectedListener != null) {
            mSelectedListener.onItemSelected(position);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float distance = Math.min(1f, Math.abs(childCenter - center) / Math.max(1f, getWidth()));
            float scale = 1f - 0.3f * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
