package com.calviren.app.base;

import android.app.Application;
import android.util.DisplayMetrics;

import com.calviren.app.configs.Configs;
import com.calviren.app.utils.SPUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The application: holds the app-wide state the screens share (command set, connection type,
 * screen width, chosen system template, worker pools) and sets up the storage paths in Configs.
 */
public class RTApp extends Application {
    private static final String SP_CMD_TYPE = "sp_cmd_type";
    private static RTApp instance;

    /** Default label size, "width*height" in millimetres, used until Settings stores another. */
    public static String labelSizeStr = "100*150";

    public int mScreenWidth;
    /** 1 Bluetooth, 3 Wi-Fi, 4 USB; 0 until a connection is started. */
    private int connType;
    /** 1 ESC, 2 TSC, 3 CPCL, 4 ZPL. */
    private int currentCmdType;
    /** 1000 * (category + 1) + item while the editor holds a picked system template, else 0. */
    private int indexSYSTemplate;
    private ExecutorService singleThreadExecutor;
    private ExecutorService cachedThreadPool;

    public static RTApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before Configs is touched: loading Configs builds PATH_VIDEO from getInstance().
        instance = this;
        File base = getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable. Internal storage is
        // used then, so root is never built from null.
        if (base == null) {
            base = getFilesDir();
        }
        // Every path ends in "/", so names can be appended directly, e.g. root + "label/".
        Configs.root = base.getAbsolutePath() + "/";
        Configs.labelPath = mkdirs(Configs.root + "label/");
        Configs.zipPath = mkdirs(Configs.root + "zip/");
        Configs.wxPath = mkdirs(Configs.root + "wx/");
        Configs.crashPath = mkdirs(Configs.root + "crash/");
        // The stored value is an Integer. When nothing is stored yet, it is 2 (TSC).
        currentCmdType = (Integer) SPUtils.get(this, SP_CMD_TYPE, 2);
        // A stored value outside 1..4 falls back to TSC, keeping type - 1 a valid list index.
        if (currentCmdType < 1 || currentCmdType > 4) {
            currentCmdType = 2;
        }
        // This is the width at launch. It changes only when setmScreenWidth is called.
        mScreenWidth = getMetrics().widthPixels;
    }

    private static String mkdirs(String path) {
        // The path is returned whether or not the directory was made. mkdirs also reports false
        // for a directory that already exists.
        new File(path).mkdirs();
        return path;
    }

    /** 0 millimetres, 1 inches. */
    public int getSpUnitDefault() {
        return 0;
    }

    public int getConnType() {
        return connType;
    }

    public void setConnType(int connType) {
        this.connType = connType;
    }

    public int getCurrentCmdType() {
        return currentCmdType;
    }

    /** Kept for the next start; SettingActivity indexes its list with type - 1. */
    public void setCurrentCmdType(int type) {
        currentCmdType = type;
        SPUtils.put(this, SP_CMD_TYPE, type);
    }

    public void setmScreenWidth(int width) {
        mScreenWidth = width;
    }

    public DisplayMetrics getMetrics() {
        return getResources().getDisplayMetrics();
    }

    public void setIndexSYSTemplate(int index) {
        indexSYSTemplate = index;
    }

    /** True while the label being edited is a system template (the editor resets it otherwise). */
    public boolean getIndexSYSTemplate() {
        // Any non-zero value counts. E.g. category 1, item 3 is stored as 1000 * 2 + 3 = 2003 and
        // reads true.
        return indexSYSTemplate != 0;
    }

    /**
     * Synchronized, so two threads asking first at the same time never create two executors.
     */
    public synchronized ExecutorService getSingleThreadExecutor() {
        if (singleThreadExecutor == null) {
            // There is one worker, so jobs sent here run one at a time, in the order they were
            // submitted.
            singleThreadExecutor = Executors.newSingleThreadExecutor(daemon());
        }
        return singleThreadExecutor;
    }

    public synchronized ExecutorService getCachedThreadPool() {
        if (cachedThreadPool == null) {
            cachedThreadPool = Executors.newCachedThreadPool(daemon());
        }
        return cachedThreadPool;
    }

    /** Daemon workers, so a pending job never keeps the process alive. */
    private static ThreadFactory daemon() {
        return r -> {
            // Workers of both pools share this one thread name.
            Thread t = new Thread(r, "rtapp-worker");
            t.setDaemon(true);
            return t;
        };
    }
}
