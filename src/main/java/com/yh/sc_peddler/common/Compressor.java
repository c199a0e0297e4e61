/*
 * First reads only the image bounds, then picks a power-of-two sample size that keeps the decoded
 * image no smaller than the limits, then scales the decoded bitmap down exactly and writes it out.
 * Settings live in fields that only the Builder changes. Each compression runs on its own and
 * frees its bitmaps before returning.
 */
package com.yh.sc_peddler.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yh.sc_peddler.utils.PLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales an image file down to fit a maximum size and writes it again with the given format and
 * quality into a destination folder (the app cache by default).
 */
public class Compressor {

    /**
     * These defaults apply when the Builder does not override them; a limit of 0 or less leaves
     * that side unlimited, because the original size is used instead.
     */
    private int maxWidth = 612;
    private int maxHeight = 816;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 80;
    private String destinationDirectoryPath;

    /**
     * The constructor is private, so instances come only from Builder; the default folder is an
     * images subfolder of the app cache.
     */
    private Compressor(Context context) {
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
    }

    /**
     * The compressed copy of the file, named as it, or null when it cannot be read or written.
     */
    public File compressToFile(File file) {
        return compressToFile(file, file.getName());
    }

    public File compressToFile(File file, String compressedFileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; for an
        // unreadable or non-image file they stay at or below 0 and the method returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int reqW = maxWidth > 0 ? maxWidth : options.outWidth;
        int reqH = maxHeight > 0 ? maxHeight : options.outHeight;
        int inSampleSize = 1;
        // Doubles the sample while halving again still stays at or above both limits. Example: a
        // 3000x4000 image with 612x816 limits goes 1, 2, 4 and stops at 4, since 3000/8 is below
        // 612, so the decode is about 750x1000.
        while (options.outWidth / (inSampleSize * 2) >= reqW && options.outHeight / (inSampleSize * 2) >= reqH) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        // The scale is exact and capped at 1 so small images are never enlarged. For 750x1000 it
        // is min(612/750, 816/1000), about 0.816, which gives 612x816.
        float scale = Math.min(1f, Math.min(reqW / (float) bitmap.getWidth(), reqH / (float) bitmap.getHeight()));
        if (scale < 1f) {
            // Math.max(1, ...) keeps each side at least one pixel for extreme aspect ratios.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same bitmap when the size does not change, and
            // recycling it then would destroy the result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(destinationDirectoryPath);
        // Creates the folder on first use; if that fails, the bitmap is freed before returning
        // null.
        if (!dir.exists() && !dir.mkdirs()) {
            bitmap.recycle();
            return null;
        }
        // A file with the same name already in the folder is overwritten.
        File out = new File(dir, compressedFileName);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(compressFormat, quality, fos);
        } catch (IOException e) {
            PLog.d("Compressor", "cannot write " + out + ": " + e.getMessage());
            return null;
        } finally {
            // Runs after both a successful write and a failed one, so the bitmap is always freed;
            // the returned file is read from disk, not from the bitmap.
            bitmap.recycle();
        }
        return out;
    }

    /**
     * Each Builder owns one Compressor and every setter changes it in place. build returns that
     * same instance every time, so setters called after build still change the built object.
     */
    public static class Builder {
        private final Compressor compressor;

        public Builder(Context context) {
            compressor = new Compressor(context);
        }

        public Builder setMaxWidth(int maxWidth) {
            compressor.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            compressor.maxHeight = maxHeight;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            compressor.compressFormat = compressFormat;
            return this;
        }

        public Builder setQuality(int quality) {
            compressor.quality = quality;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            compressor.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public Compressor build() {
            return compressor;
        }
    }
}
