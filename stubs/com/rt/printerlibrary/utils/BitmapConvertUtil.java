// Stand-in for the printer SDK (com.rt.printerlibrary): bitmap scaling helpers.
package com.rt.printerlibrary.utils;

import android.graphics.Bitmap;

public class BitmapConvertUtil {
    /** Scales the bitmap to the given width, keeping its aspect ratio. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width) {
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), height, true);
    }

    /** Scales the bitmap by sx horizontally and sy vertically. */
    public static Bitmap scale(Bitmap bitmap, float sx, float sy) {
        int w = Math.max(1, Math.round(bitmap.getWidth() * sx)), h = Math.max(1, Math.round(bitmap.getHeight() * sy));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
