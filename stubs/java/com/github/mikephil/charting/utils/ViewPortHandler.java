// Stand-in for MPAndroidChart 3.0.3's ViewPortHandler: the rectangle, in view pixels, the chart draws its data into.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        // Nothing here ever sizes this rectangle, so it stays empty; MPAndroidChart sets it from
        // the chart's size and offsets.
        return mContentRect;
    }
}
