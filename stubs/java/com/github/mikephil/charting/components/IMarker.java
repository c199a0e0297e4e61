// Stand-in for MPAndroidChart 3.0.3's IMarker: what a chart draws over the value the user tapped.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    /** Shift from the tapped point to the marker's top left corner. */
    MPPointF getOffset();

    /** Called with the tapped entry before each draw. */
    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
