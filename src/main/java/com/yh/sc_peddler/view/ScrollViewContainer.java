package com.yh.sc_peddler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two full-height pages on top of each other (its first two children, usually ScrollViews).
 * Pulling up at the bottom of the first page slides to the second; pulling down at the top of the
 * second slides back. setTop() returns to the first page.
 */
public class ScrollViewContainer extends ViewGroup {

    private final Scroller mScroller;
    private final int mTouchSlop;
    private int mPage;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;

    public ScrollViewContainer(Context context) {
        this(context, null);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Slides back to the first page.
     */
    public void setTop() {
        mPage = 0;
        smoothTo(0);
    }

    private void smoothTo(int y) {
        mScroller.abortAnimation();
        mScroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Without a height to fill, each page takes the height of the tallest page.
            height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, getChildAt(i).getMeasuredHeight());
            }
        }
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + (b - t));
            top += b - t;
        }
        if (changed) {
            scrollTo(0, mPage * (b - t));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    if (mPage == 0 && dy < 0 && !getChildAt(0).canScrollVertically(1)) {
                        mDragging = true;
                    } else if (mPage == 1 && dy > 0 && !getChildAt(1).canScrollVertically(-1)) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        mLastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int height = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                int y = (int) (getScrollY() + mLastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(height, y)));
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                int moved = getScrollY() - mPage * height;
                // A pull of more than a fifth of the height turns the page.
                if (mPage == 0 && moved > height / 5) {
                    mPage = 1;
                } else if (mPage == 1 && -moved > height / 5) {
                    mPage = 0;
                }
                smoothTo(mPage * height);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
