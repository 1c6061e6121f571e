/*
 * On the main thread the toast shows at once. From other threads it is posted to the main looper
 * and shows after the messages already queued there.
 */
package com.calviren.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calviren.app.base.RTApp;

/**
 * Short toasts on the application context, from any thread.
 */
public class ToastUtil {

    public static void showShortToast(final String text) {
        Runnable show = () -> Toast.makeText(RTApp.getInstance(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
