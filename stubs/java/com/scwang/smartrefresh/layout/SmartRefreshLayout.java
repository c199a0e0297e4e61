// Stand-in for SmartRefreshLayout 1.1's SmartRefreshLayout: holds its content, pulls a header down to refresh and a
// footer up (or a list scrolled to its end) to load more, and calls the app's listeners until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing;
    private boolean mLoading;
    /** Vertical shift of all children: above 0 shows the header, below 0 the footer. */
    private float mOffset;
    private float mDownY;
    private boolean mDragging;
    private RecyclerView mWatched;
    private final int mTouchSlop;

    private final RecyclerView.OnScrollListener mScrollWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                scrolledToEnd();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            }
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The header snaps back at once; SmartRefreshLayout animates it closed.
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.onStateChanged(RefreshHeader.STATE_NONE);
        }
        if (mOffset > 0) {
            setOffset(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        // The footer snaps back at once; SmartRefreshLayout animates it closed.
        mLoading = false;
        if (mFooter != null) {
            mFooter.onStateChanged(RefreshHeader.STATE_NONE);
        }
        if (mOffset < 0) {
            setOffset(0);
        }
        return this;
    }

    public SmartRefreshLayout closeHeaderOrFooter() {
        finishRefresh();
        finishLoadMore();
        return this;
    }

    private boolean isHeaderOrFooter(View child) {
        return (mHeader != null && child == mHeader.getView()) || (mFooter != null && child == mFooter.getView());
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!isHeaderOrFooter(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** The view inside the content that scrolls (a list, recycler, scroll or web view), or the content itself. */
    private View getScrollTarget() {
        View content = getContent();
        ArrayDeque<View> queue = new ArrayDeque<>();
        if (content != null) {
            queue.add(content);
        }
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getVisibility() != VISIBLE) {
                continue;
            }
            if (v instanceof AbsListView || v instanceof ScrollingView || v instanceof ScrollView || v instanceof WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    private boolean canPullDown() {
        View target = getScrollTarget();
        return mEnableRefresh && mRefreshListener != null && (target == null || !target.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View target = getScrollTarget();
        return mLoadMoreListener != null && (target == null || !target.canScrollVertically(1));
    }

    private int headerHeight() {
        return mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void startRefresh() {
        if (mHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        mRefreshing = true;
        mHeader.onStateChanged(RefreshHeader.STATE_WORKING);
        setOffset(headerHeight());
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (mFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        mLoading = true;
        mFooter.onStateChanged(RefreshHeader.STATE_WORKING);
        setOffset(-footerHeight());
        mLoadMoreListener.onLoadMore(this);
    }

    /** The list content was scrolled down to its end: load more (after the scroll callback returns). */
    private void scrolledToEnd() {
        if (mLoadMoreListener == null || mLoading || mRefreshing || mDragging || !isEnabled()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!mLoading && !mRefreshing && mLoadMoreListener != null) {
                    startLoadMore();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View target = getScrollTarget();
        if (target instanceof RecyclerView) {
            mWatched = (RecyclerView) target;
            mWatched.addOnScrollListener(mScrollWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mWatched != null) {
            mWatched.removeOnScrollListener(mScrollWatcher);
            mWatched = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            if (isHeaderOrFooter(child)) {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(getChildMeasureSpec(exactWidth, getPaddingLeft() + getPaddingRight(), lp.width),
                        getChildMeasureSpec(exactHeight, getPaddingTop() + getPaddingBottom(), lp.height));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader != null && child == mHeader.getView()) {
                child.layout(0, -child.getMeasuredHeight(), width, 0);
            } else if (mFooter != null && child == mFooter.getView()) {
                child.layout(0, height, width, height + child.getMeasuredHeight());
            } else {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
            child.setTranslationY(mOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = startsDrag(ev.getY() - mDownY);
                break;
            default:
                break;
        }
        return mDragging;
    }

    private boolean startsDrag(float dy) {
        return (dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mLoading) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = startsDrag(dy);
                    if (!mDragging) {
                        return true;
                    }
                    mDownY = ev.getY();
                    dy = 0;
                }
                if (dy >= 0 && mRefreshListener != null && mEnableRefresh) {
                    if (mHeader == null) {
                        setRefreshHeader(new ClassicsHeader(getContext()));
                    }
                    setOffset(dy / 2);
                    mHeader.onStateChanged(mOffset >= headerHeight() && headerHeight() > 0
                            ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULLING);
                } else if (dy < 0 && mLoadMoreListener != null) {
                    if (mFooter == null) {
                        setRefreshFooter(new ClassicsFooter(getContext()));
                    }
                    setOffset(dy / 2);
                    mFooter.onStateChanged(-mOffset >= footerHeight() && footerHeight() > 0
                            ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULLING);
                } else {
                    setOffset(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = mDragging;
                mDragging = false;
                if (wasDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mOffset > 0 && mOffset >= headerHeight()) {
                        startRefresh();
                        return true;
                    } else if (mOffset < 0 && -mOffset >= footerHeight()) {
                        startLoadMore();
                        return true;
                    }
                }
                if (mHeader != null) {
                    mHeader.onStateChanged(RefreshHeader.STATE_NONE);
                }
                if (mFooter != null) {
                    mFooter.onStateChanged(RefreshHeader.STATE_NONE);
                }
                setOffset(0);
                return true;
            default:
                return true;
        }
    }
}
