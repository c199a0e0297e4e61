package com.yh.sc_peddler.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pattern lock of the gesture fragment: the same behaviour as GestureView (and its
 * GestureCallBack), drawn in orange.
 */
public class GestureView2 extends GestureView {

    public GestureView2(Context context) {
        super(context);
    }

    public GestureView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getActiveColor() {
        return 0xFFFF8F00;
    }
}
