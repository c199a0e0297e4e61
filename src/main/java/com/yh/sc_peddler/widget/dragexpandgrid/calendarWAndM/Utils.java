/*
 * Converts sizes in dp to pixels for the month calendar.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.calendarWAndM;

import android.content.res.Resources;

/**
 * Size helpers of the month calendar.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Pixels of a length in dp on this device.
     */
    public static int px(float dp) {
        // Uses the system's display metrics, so no context is needed; a length of 10 dp at density
        // 2.75 rounds to 28 pixels.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
