// Stand-in for SmartTable's FontStyle: the table text size shared by all tables.
package com.bin.david.form.data.style;

public class FontStyle {

    private static int sDefaultTextSize = 30;

    /** Text size in pixels for every table. */
    public static void setDefaultTextSize(int textSize) {
        sDefaultTextSize = textSize;
    }

    public static int getDefaultTextSize() {
        return sDefaultTextSize;
    }
}
