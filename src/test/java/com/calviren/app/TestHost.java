package com.calviren.app;

import androidx.core.content.FileProvider;

import com.calviren.app.manager.PrintManager;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the tests share with the host: waiting for the app's threads, and state a new process would not keep. */
public final class TestHost {
    private TestHost() {}

    /**
     * Runs the main looper, its clock keeping pace with real time, until done holds (the app's threads post
     * their results there); fails after 20 s, generous because the CPUs are shared.
     */
    public static void until(String what, BooleanSupplier done) {
        // The deadline uses the wall clock, because this loop advances the looper's own clock.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Moves the paused looper's clock 20 ms ahead and runs whatever became due, so delayed
            // posts fire too.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                // Gives the app's worker threads real time to progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before failing, so the runner still sees it.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        // Runs anything the final result posted, so the test sees the UI that follows from it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A new PrintManager, as a new process has: the manager is process-wide and Robolectric keeps
     * statics from test to test. The old one's link is closed.
     */
    public static void freshPrintManager() throws ReflectiveOperationException {
        // The lazy holder class and its static field are found by name; renaming either breaks
        // this.
        Field holder = Class.forName(PrintManager.class.getName() + "$PrintfManagerHolder").getDeclaredField("instance");
        holder.setAccessible(true);
        PrintManager old = (PrintManager) holder.get(null);
        // The old manager's link is closed, so its connection does not carry over into the next
        // test.
        if (old.getPrinter() != null) old.getPrinter().disConnect();
        // The constructor is private and is called through reflection.
        Constructor<PrintManager> fresh = PrintManager.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        holder.set(null, fresh.newInstance());
    }

    /**
     * FileProvider keeps its roots in a static cache, which on a device never goes stale; under Robolectric each
     * test has a new data folder, so the cache is emptied before a test uses the provider.
     */
    public static void freshFileProvider() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        Map<?, ?> roots = (Map<?, ?>) cache.get(null);
        // Clears under the map's own lock, the same one FileProvider takes around its cache.
        synchronized (roots) {
            roots.clear();
        }
    }
}
