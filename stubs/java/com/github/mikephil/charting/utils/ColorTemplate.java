// Stand-in for MPAndroidChart 3.0.3's ColorTemplate: ready-made bar colour sets.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Four distinct bright colours, used in turn for the bars of a data set. */
    public static final int[] MATERIAL_COLORS = {
            Color.rgb(38, 166, 154), Color.rgb(255, 179, 0), Color.rgb(229, 57, 53), Color.rgb(30, 136, 229)
    };
}
