/*
 * Renders an activity's decor view into an ARGB_8888 bitmap of its current laid-out size, saves
 * bitmaps as PNG files in a folder set by the app.screenshot.dir property, and counts colours in a
 * sampled grid so a test can tell a blank frame from a drawn one.
 */
package com.calviren.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Draws an activity's decor view into a Bitmap (needs @GraphicsMode(NATIVE)) and writes a PNG. */
public final class Screenshots {
    private Screenshots() {}

    public static Bitmap capture(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The size comes from the last layout pass, so capture must follow layout: a zero width or
        // height makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        return bmp;
    }

    public static File writePng(Bitmap bmp, String name) throws IOException {
        File dir = new File(System.getProperty("app.screenshot.dir", "target/screenshots"));
        // The result is not checked, since mkdirs also returns false when the folder already
        // exists.
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Number of distinct colours in a coarse sample; 1 means blank. */
    public static int distinctColors(Bitmap bmp) {
        java.util.HashSet<Integer> colors = new java.util.HashSet<>();
        // Every second pixel in both directions: a 4x4 bitmap samples (0,0), (2,0), (0,2) and
        // (2,2).
        for (int y = 0; y < bmp.getHeight(); y += 2) {
            for (int x = 0; x < bmp.getWidth(); x += 2) {
                colors.add(bmp.getPixel(x, y));
            }
        }
        return colors.size();
    }
}
