package com.calviren.app.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.calviren.app.configs.Configs;

/**
 * Label and printer state kept between runs: last saved label file, resolution, print density,
 * the printed-sheet count and the counter behind new label names.
 */
public class SharedPreferencesManager {
    /**
     * Changing the file name or any key string below loses the values that earlier runs saved.
     */
    private static final String FILE_NAME = "sp_label";
    private static final String LABEL_NAME_FILE = "label_name_file";
    private static final String RESOLUTION_TYPE = "resolution_type";
    private static final String PRINTED_SHEETS = "printed_sheets";
    private static final String THRESHOLD = "threshold";
    private static final String NEW_NAME_NUMBER = "new_name_number";
    private static final String BLUETOOTH_ADDRESS = "bluetooth_address";
    private static final String FAST_PRINTF_TYPE = "fast_printf_type";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Full path of the last saved or opened label file, or null. */
    public static String getLabelNameFile(Context context) {
        return sp(context).getString(LABEL_NAME_FILE, null);
    }

    /** Stores a full path; null forgets it. */
    public static void saveLabelNameFile(Context context, String path) {
        if (path == null) {
            sp(context).edit().remove(LABEL_NAME_FILE).apply();
        } else {
            sp(context).edit().putString(LABEL_NAME_FILE, path).apply();
        }
    }

    /** 0 is 200 dpi, anything else 300 dpi. */
    public static int getResolutionType(Context context) {
        return sp(context).getInt(RESOLUTION_TYPE, 0);
    }

    public static void saveResolutionType(Context context, int type) {
        sp(context).edit().putInt(RESOLUTION_TYPE, type).apply();
    }

    /** Sheets printed so far, the sum of every saveAlreadyAndSurplus. */
    public static int getPaperSurplus(Context context) {
        return sp(context).getInt(PRINTED_SHEETS, 0);
    }

    /** Adds the sheets of a finished job to the printed count. */
    public static synchronized void saveAlreadyAndSurplus(Context context, int sheets) {
        // The read and the write happen under the class lock, so two jobs ending together do not
        // lose a count. A total past Integer.MAX_VALUE wraps to a negative number.
        sp(context).edit().putInt(PRINTED_SHEETS, getPaperSurplus(context) + sheets).apply();
    }

    /** Print density (binarisation threshold), 128 until set. */
    public static int getThreshold(Context context) {
        return sp(context).getInt(THRESHOLD, 128);
    }

    public static void saveThreshold(Context context, int threshold) {
        sp(context).edit().putInt(THRESHOLD, threshold).apply();
    }

    /** The name a new label gets, e.g. "rtlabel1", then "rtlabel2" after updateNewName. */
    public static String getNewName(Context context) {
        // The number starts at 1 while nothing is stored. Reading does not advance it, so two
        // calls without updateNewName give the same name.
        return Configs.labelNameNumber + sp(context).getInt(NEW_NAME_NUMBER, 1);
    }

    public static synchronized void updateNewName(Context context) {
        // The same read-then-write under the lock as saveAlreadyAndSurplus, so two updates are
        // never merged into one step.
        sp(context).edit().putInt(NEW_NAME_NUMBER, sp(context).getInt(NEW_NAME_NUMBER, 1) + 1).apply();
    }

    /** Remembers the Bluetooth printer being opened. */
    public static void updateBluetooth(Context context, BluetoothDevice device) {
        // Only the address is kept. device must not be null.
        sp(context).edit().putString(BLUETOOTH_ADDRESS, device.getAddress()).apply();
    }

    /** How BaseControl prints one control: 2 TSC (default), 3 CPCL, 4 plain bitmap. */
    public static int getFastPrintfType(Context context) {
        return sp(context).getInt(FAST_PRINTF_TYPE, 2);
    }
}
