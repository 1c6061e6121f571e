package com.calviren.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage permission check before saving labels.
 */
public class PermissionUtil {

    /**
     * From Android 10 on, writing needs no permission (labels go to the app's own storage, and the
     * permission is no longer granted there). Before that, a missing permission is requested from
     * the activity and false is returned, so the caller saves on the next try.
     */
    public static boolean checkExternalStoragePermission(Context context) {
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Short-circuits: from Android 10 on, the permission state is never checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (context instanceof Activity) {
            // The answer reaches the activity's onRequestPermissionsResult with request code 1. A
            // non-activity context gets false and no request.
            ActivityCompat.requestPermissions((Activity) context, new String[]{perm}, 1);
        }
        return false;
    }
}
