package com.yh.sc_peddler.utils;

import android.content.Context;

public class DpPxUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
