// Stand-in for com.mob.tools.utils.ResHelper (Mob's SDK tools, not served here): looks resources
// up by name in the app's package; 0 when there is none.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    public static int getStringRes(Context context, String name) {
        return getRes(context, name, "string");
    }

    public static int getBitmapRes(Context context, String name) {
        int id = getRes(context, name, "drawable");
        return id > 0 ? id : getRes(context, name, "mipmap");
    }

    private static int getRes(Context context, String name, String type) {
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
