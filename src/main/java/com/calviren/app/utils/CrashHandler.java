package com.calviren.app.utils;

import com.calviren.app.configs.Configs;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes stack traces of caught failures to files under Configs.crashPath.
 */
public class CrashHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /** A failure while printing: crash-yyyyMMdd-HHmmss-SSS.txt. */
    public void saveCrashInfo2File(Throwable e) {
        write("crash-", e);
    }

    /** A failure reading or writing a label's JSON: json-error-yyyyMMdd-HHmmss-SSS.txt. */
    public void saveCrashInfo2FileSaveJsonError(Throwable e) {
        write("json-error-", e);
    }

    private void write(String prefix, Throwable e) {
        // With no path set, nothing is written.
        if (Configs.crashPath == null) {
            return;
        }
        File dir = new File(Configs.crashPath);
        // The result is ignored; if the folder cannot be made, the writer throws and the catch
        // below drops it.
        dir.mkdirs();
        // Locale.US keeps ASCII digits in file names. Two failures in the same millisecond share a
        // name, and the later one overwrites.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, prefix + time + ".txt")))) {
            e.printStackTrace(out);
        } catch (Exception ignored) {
            // Nothing more can be done if the log itself cannot be written.
        }
    }
}
