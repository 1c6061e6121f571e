package com.calviren.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.os.ConfigurationCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens and the label controls.
 */
public class Util {
    private static final float MM_PER_INCH = 25.4f;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static float Inch2mm(float inch) {
        return inch * MM_PER_INCH;
    }

    public static float mm2Inch(float mm) {
        return mm / MM_PER_INCH;
    }

    public static float dip2px(Context context, float dp) {
        // The result is not rounded; callers needing whole pixels must round it.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Rounds half up to two decimals, e.g. 1.005 gives 1.01. */
    public static float twoDecimal(float value) {
        // Float.toString gives the shortest text, "1.005". new BigDecimal(1.005f) would start from
        // 1.00499... and round down to 1.0.
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /** True for a non-empty string of digits only. */
    public static boolean isNumeric(String str) {
        // The whole string must match, so "-1", "1.5" and " 1" give false.
        return str != null && str.matches("[0-9]+");
    }

    /** Milliseconds since the epoch as "yyyy-MM-dd" in the default time zone. */
    public static String stampToDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    private static Locale locale(Context context) {
        Locale l = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        return l != null ? l : Locale.getDefault();
    }

    /** True when the app's language is Chinese. */
    public static boolean isZh(Context context) {
        // Any region counts: zh-CN, zh-TW and zh-HK all give true.
        return "zh".equals(locale(context).getLanguage());
    }

    /** True when the app runs in Simplified Chinese (zh-CN). */
    public static boolean getCurrentLanguageLocale(Context context) {
        Locale l = locale(context);
        // zh-TW and zh-HK give false here.
        return "zh".equals(l.getLanguage()) && "CN".equals(l.getCountry());
    }

    /** Hides the soft keyboard of the activity's window. */
    public static void closeInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view, the decor view's token is used; it belongs to the same window.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /** Runs r on the main thread, after the current message. */
    public static void Post(Runnable r) {
        MAIN.post(r);
    }

    /** A short toast; call on the main thread. */
    public static void ToastText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A short toast from any thread. */
    public static void ToastTextThread(final Context context, final String text) {
        MAIN.post(() -> ToastText(context, text));
    }

    /**
     * Rotates point about center by degrees, in the same sense as Canvas.rotate (clockwise on
     * screen); passing the negative of a control's angle maps a touch into its unrotated frame.
     */
    public static PointF getRotatePointF(PointF center, PointF point, double degrees) {
        double rad = Math.toRadians(degrees);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        double dx = point.x - center.x;
        double dy = point.y - center.y;
        // Example: center (0,0), point (1,0) and 90 degrees give (0,1), which is below the center
        // because screen y grows downward.
        return new PointF((float) (center.x + dx * cos - dy * sin), (float) (center.y + dx * sin + dy * cos));
    }

    /** Hit test with the rectangle grown by 10dp on every side. */
    public static boolean isInTheInside(float x, float y, RectF rect, Context context) {
        float slop = dip2px(context, 10);
        // Comparisons are strict, so a point exactly on the grown edge is outside.
        return x > rect.left - slop && x < rect.right + slop && y > rect.top - slop && y < rect.bottom + slop;
    }

    public static boolean isInTheInside(float x, float y, Rect rect, Context context) {
        return isInTheInside(x, y, new RectF(rect), context);
    }

    /** Whichever of a and b is larger in magnitude, sign kept. */
    public static float maxAsAbs(float a, float b) {
        // Ties return a: maxAsAbs(-2, 2) gives -2.
        return Math.abs(a) >= Math.abs(b) ? a : b;
    }
}
