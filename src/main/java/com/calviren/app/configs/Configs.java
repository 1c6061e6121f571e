/*
 * Holds app-wide settings as static fields: key strings, a request code, path fields and one
 * print-cancel flag, which is the only state guarded by a lock. Anything in the process can read
 * or reassign the non-final fields.
 */
package com.calviren.app.configs;

import com.calviren.app.base.RTApp;

public class Configs {
    public static String SP_WIFI_IP = "sp_wifi_ip";


    public static final String SP_NAME_LAST_BLE = "sp_last_ble";

    public static int REQUESTCODE_FROM_FRAGMENT = 99;
    public static String RESULT_INFO = "paths";

    /**
     * Starts as null, like zipPath, wxPath, crashPath and labelPath, so reads before assignment
     * return null.
     */
    public static String root;

    public static String labelNameNumber = "rtlabel";

    public static String zipPath;

    public static String sdName = "com.calviren";

    public static String wxPath;

    public static String crashPath;

    public static String labelPath;

    public static boolean ADD_BITMAP_IS_COMPRESS = true;

    public static String SP_BMPPRINTMODE = "sp_bmpprintmode";
    public static String SP_PRINTDIRECTION = "sp_printDirection";

    /*label size settings*/
    public static String SP_UNIT_LENGTH = "sp_unit_length";
    public static String SP_PDF_SIZE = "sp_pdf_size";
    public static String SP_GAP = "sp_gap";

    /**
     * Computed when Configs is first initialized, so RTApp.getInstance() must already be usable
     * then. The trailing slash lets file names be appended directly.
     */
    public static final String PATH_VIDEO = RTApp.getInstance().getFilesDir().getAbsolutePath() + "/calviren/video/";

    /*多语种切换*/
    public static String SP_APP_LANGUAGE = "sp_app_language";

    /*textview default size*/
    public static final int TEXTVIEWSIZE = 1;//正常大小

    /*default app key*/
    public static final String TCMS_DEFAULT_APPKEY = "en/1";


    /*
     * Serial port print cancel flag, true means cancel the print.
     * */
    private static boolean isCancelSerializePrintf = true;

    /**
     * Both accessors lock on Configs.class, so a value set on one thread is seen by readers on
     * others.
     */
    public static boolean isCancelSerializePrintf() {
        synchronized (Configs.class) {
            return isCancelSerializePrintf;
        }
    }

    public static void setIsCancelSerializePrintf(boolean isCancel) {
        synchronized (Configs.class) {
            isCancelSerializePrintf = isCancel;
        }

    }
}
