/*
 * Runs tasks one at a time, in submission order, on a shared background thread, or posts them to
 * the main thread's queue.
 */
package com.calviren.app.pdf.kt

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtils {
    private val singleExecutors: ExecutorService = Executors.newSingleThreadExecutor()

    private val mainThread = Handler(Looper.getMainLooper())

    fun executorSingle(r: Runnable) {
        singleExecutors.execute(r)
    }

    fun runOnUiThread(r: Runnable) {
        mainThread.post(r)
    }
}
