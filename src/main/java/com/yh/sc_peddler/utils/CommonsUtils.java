package com.yh.sc_peddler.utils;

import android.content.Context;

/**
 * Sizes of the voice message bubble.
 */
public class CommonsUtils {

    /**
     * Width in px of a voice line for a record of the given seconds: 60dp at the least, growing
     * with the length up to 200dp at 60 s and more.
     */
    public static int getVoiceLineWight(Context context, float seconds) {
        float s = Math.max(0, Math.min(seconds, 60));
        float dp = 60 + (200 - 60) * s / 60f;
        return DpPxUtil.dp2px(context, dp);
    }
}
