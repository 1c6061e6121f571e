package com.calviren.app.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; the one-argument forms log under the app tag.
 */
public class LogUtils {
    private static final String TAG = "Calviren";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * There is no form taking a Throwable; a stack trace must be put into msg.
     */
    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
