package com.yh.sc_peddler.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Paths of picked images.
 */
public class ImageUtils {

    /**
     * The file path a media store content uri points to, or null.
     */
    public static String getAbsoluteImagePath(Activity context, Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            PLog.d("ImageUtils", "query failed: " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * The path of a file:// uri, or the decoded path of an uri whose path names a file on the
     * storage (some galleries answer so); null otherwise.
     */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        if (uri == null)
            return null;
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        String path = Uri.decode(uri.toString());
        String sd = "/mnt/sdcard/";
        String sd2 = "/storage/";
        int i = path.indexOf(sd);
        if (i < 0)
            i = path.indexOf(sd2);
        return i < 0 ? null : path.substring(i);
    }
}
