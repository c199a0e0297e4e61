package com.yh.sc_peddler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout that hands every touch to all of its children, each in its own coordinates, so
 * lists placed side by side in it scroll together.
 */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            MotionEvent copy = MotionEvent.obtain(event);
            copy.offsetLocation(getScrollX() - child.getLeft(), getScrollY() - child.getTop());
            handled |= child.dispatchTouchEvent(copy);
            copy.recycle();
        }
        return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
