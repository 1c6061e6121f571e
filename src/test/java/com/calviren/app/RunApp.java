package com.calviren.app;

import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Plain main that "starts the app" under Robolectric by running {@link AppLauncher} through JUnitCore.
 *
 * <p>Robolectric's per-SDK looper thread ("SDK 35 Main Thread") inherits the daemon flag of the thread
 * that creates it. Running JUnitCore on a daemon thread keeps that looper thread daemon too, so
 * {@code mvn exec:java} (which joins every non-daemon thread it started) returns instead of hanging.
 * No System.exit, so it is also safe inside the Maven JVM.
 */
public final class RunApp {
    public static void main(String[] args) throws Exception {
        // An array lets the lambda hand back its result; join() makes that write visible here.
        Result[] result = new Result[1];
        Thread runner = new Thread(() -> {
            JUnitCore core = new JUnitCore();
            core.addListener(new TextListener(System.out));
            result[0] = core.run(AppLauncher.class);
        }, "robolectric-app-runner");
        runner.setDaemon(true);
        // The runner thread uses the caller's context class loader, the one exec:java set up with
        // the test classpath.
        runner.setContextClassLoader(Thread.currentThread().getContextClassLoader());
        runner.start();
        runner.join();
        // A null result means the runner thread ended before core.run returned.
        if (result[0] == null || !result[0].wasSuccessful()) {
            throw new IllegalStateException("starting the app failed: "
                    + (result[0] == null ? "no result" : result[0].getFailures()));
        }
    }
}
