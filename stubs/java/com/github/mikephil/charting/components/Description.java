// Stand-in for MPAndroidChart 3.0.3's Description: a short text drawn in the chart's lower right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /**
     * Empty by default, unlike MPAndroidChart's "Description Label".
     */
    private String mText = "";

    public void setText(String text) {
        mText = text == null ? "" : text;
    }

    public String getText() {
        return mText;
    }
}
