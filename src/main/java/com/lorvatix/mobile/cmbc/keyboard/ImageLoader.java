/*
 * Loads images stored as classpath resources and applies them to views, either as a view
 * background or as a scaled bitmap inside an ImageView. Each public entry point first asks
 * getCache, decodes through decode on a miss, stores the result via putCache, and only then
 * touches the view. The static CACHE map is shared by every call. An IOException while reading
 * ends the call after logging and leaves the view unchanged.
 */
package com.lorvatix.mobile.cmbc.keyboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lorvatix.mobile.cmbc.log.MLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;

/**
 * 从类路径资源加载图片并缓存的图片加载类
 */
public class ImageLoader {

    /**
     * Keys are held weakly, so an entry can be cleared once nothing else strongly references its
     * path string; the next load of that path then decodes the resource again.
     */
    private static WeakHashMap<String, Bitmap> CACHE = new WeakHashMap<String, Bitmap>();

    /**
     * 把资源图片设置为背景，读取时发生IOException则只记录日志
     * @param src 图片资源路径
     * @param target 设置背景的目标view
     */
    public static void loadBackground(String src, View target) {
        Bitmap result = ImageLoader.getCache(src);
        if (result == null) {
            try {
                result = ImageLoader.decode(src);
                ImageLoader.putCache(src, result);
            } catch (IOException e) {
                MLog.traceError("IOException: "+e.getLocalizedMessage());
                // Returning here skips setBackgroundDrawable, so a failed read leaves the current
                // background in place.
                return;
            }
        }
        target.setBackgroundDrawable(new BitmapDrawable(result));
    }

    /**
     * 按参考尺寸缩放资源图片后设置到ImageView
     * @param src 图片资源路径
     * @param target 目标ImageView
     * @param guideLineWidth 参考宽度
     * @param guideLineHeight 参考高度
     */
    public static void loadScaled(String src, ImageView target, int guideLineWidth, int guideLineHeight) {
        Bitmap result = ImageLoader.getCache(src);
        if (result == null) {
            try {
                result = ImageLoader.decode(src);
                ImageLoader.putCache(src, result);
            } catch (IOException e) {
                MLog.traceError("IOException: "+e.getLocalizedMessage());
                return;
            }
        }
        // CENTER_INSIDE centres the bitmap and only shrinks it if it is larger than the view.
        target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        float width = result.getWidth();
        float height = result.getHeight();

        // The ratios are computed in float because width and height are floats, so a ratio below
        // one is not truncated to zero.
        float screenScaleX = guideLineWidth / width;
        float screenScaleY = guideLineHeight / height;
        // The smaller ratio wins so that both sides fit the guide box; for example, a 100x50
        // bitmap with a 300x300 guide gives ratios of 3 and 6, so 3 is used.
        float guideLineScale = screenScaleX > screenScaleY ? screenScaleY : screenScaleX;

        // The image is then reduced to 60% of that fit, so 3 becomes 1.8 and 100x50 becomes
        // 180x90; the int casts below drop any fraction.
        float totalScale = 0.6f * guideLineScale;

        width = width * totalScale;
        height = height * totalScale;

        Bitmap bitmap = Bitmap.createScaledBitmap(result, (int)width, (int)height, true);
        target.setImageBitmap(bitmap);
    }

    public static void load(String src, View target) {
        loadBackground(src, target);
    }

    public static void load(String src, ImageView target, int guideLineWidth, int guideLineHeight) {
        loadScaled(src, target, guideLineWidth, guideLineHeight);
    }

    /**
     * Uses the same fit-then-60% sizing as loadScaled, but on a bitmap the caller already holds,
     * with no cache lookup.
     */
    private static void scaleInto(ImageView target, Bitmap bitmap, float guideScreenWidth,
                                  float guideScreenHeight, float guideScreenDecity) {
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        float screenScaleX = guideScreenWidth / bitmapWidth;
        float screenScaleY = guideScreenHeight / bitmapHeight;
        float guideLineScale = screenScaleX > screenScaleY ? screenScaleY : screenScaleX;

        float totalScale = 0.6f * guideLineScale;

        bitmapWidth = bitmapWidth*totalScale;
        bitmapHeight = bitmapHeight*totalScale;

        Bitmap result = Bitmap.createScaledBitmap(bitmap, (int)bitmapWidth, (int)bitmapHeight, true);
        target.setImageBitmap(result);
    }

    /**
     * 解码指定路径下的图片资源
     * @param src 图片资源路径
     * @return 位图
     * @throws java.io.IOException
     */
    private static Bitmap decode(String src) throws IOException {
        InputStream stream = ImageLoader.class.getResourceAsStream(src);
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        stream.close();
        return bitmap;
    }

    /**
     * 缓存已经解码的图片，已有缓存时不覆盖
     * @param src 图片资源路径
     * @param bitmap 解码后的bitmap
     */
    private static void putCache(String src, Bitmap bitmap) {
        Bitmap old = ImageLoader.getCache(src);
        if (old == null) {
            ImageLoader.CACHE.put(src, bitmap);
        }
    }
    private static Bitmap getCache(String src) {
        return ImageLoader.CACHE.get(src);
    }
}
