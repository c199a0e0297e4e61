// Stand-in for RecyclerCoverFlow's RecyclerCoverFlow: a horizontal RecyclerView that snaps one item to the centre
// and reports it as the selected item.
package recycler.coverflow;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Snaps with PagerSnapHelper and keeps the default drawing order, unlike the library's view, which
 * reorders drawing so the centred item sits on top.
 */
public class RecyclerCoverFlow extends RecyclerView {

    private final CoverFlowLayoutManger mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutManager = new CoverFlowLayoutManger(context);
        setLayoutManager(mLayoutManager);
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    selectCentredItem();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && adapter.getItemCount() > 0) {
            scrollToPosition(0);
            post(new Runnable() {
                @Override
                public void run() {
                    selectCentredItem();
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Pads both ends by half the free space so the first and the last item can reach the centre.
        if (getChildCount() > 0) {
            int pad = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (pad != getPaddingLeft() || pad != getPaddingRight()) {
                setClipToPadding(false);
                setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
            }
        }
    }

    private void selectCentredItem() {
        View centred = mSnapHelper.findSnapView(mLayoutManager);
        if (centred != null) {
            mLayoutManager.select(getChildAdapterPosition(centred));
        } else if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            mLayoutManager.select(0);
        }
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        mLayoutManager.setOnSelectedListener(listener);
    }

    public int getSelectedPos() {
        return mLayoutManager.getSelectedPos();
    }
}
