// Stand-in for MPAndroidChart 3.0.3's MPPointF: a point (x, y) in pixels, e.g. a marker's offset.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
