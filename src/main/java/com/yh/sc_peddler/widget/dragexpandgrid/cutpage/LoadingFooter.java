/*
 * A TextView that turns a footer State into one centered line of text: setState stores the state
 * and picks the text, and getState hands the state back to callers such as RecyclerViewStateUtils,
 * which decide when the footer is drawn.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.cutpage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The line under a paged list that tells whether more rows are loading, all rows are shown, or
 * loading failed (tap to retry). Normal shows nothing.
 */
public class LoadingFooter extends TextView {

    public enum State {
        /** Nothing to show. */
        Normal,
        /** All rows are shown. */
        TheEnd,
        /** The next page is loading. */
        Loading,
        /** The last page request failed. */
        NetWorkError
    }

    /**
     * Starts as Normal, so a footer never given a state reports itself as hidden, which matches a
     * TextView's empty starting text.
     */
    private State mState = State.Normal;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(0xFF757575);
        // 12 dp in pixels, e.g. 12 * 2.0 = 24 px on a density-2 screen; the cast drops any
        // fraction.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                setText("正在加载...");
                break;
            case TheEnd:
                setText("没有更多了");
                break;
            case NetWorkError:
                setText("网络不给力，点击重试");
                break;
            // Normal, and any state not listed above, clears the text.
            default:
                setText("");
                break;
        }
    }
}
