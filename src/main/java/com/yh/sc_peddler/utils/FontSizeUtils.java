package com.yh.sc_peddler.utils;

import com.yh.sc_peddler.base.AppContext;

/**
 * The font size chosen for web pages, kept as the "frame_font_size" property.
 */
public class FontSizeUtils {

    public static final String KEY = "frame_font_size";
    private static final int[] SIZES = {14, 16, 18, 20};

    public static int getSaveFontSizeIndex() {
        int i = StringUtils.toInt(AppContext.getInstance().getProperty(KEY), 1);
        return i < 0 || i >= SIZES.length ? 1 : i;
    }

    /**
     * A javascript: url that sets the font size of the loaded page's body to the saved size.
     */
    public static String getSaveFontSize() {
        return "javascript:(function(){document.body.style.fontSize='" + SIZES[getSaveFontSizeIndex()] + "px';})()";
    }
}
