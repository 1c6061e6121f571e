/*
 * Static helpers that build explicit intents to open the home screen, the zip screen or the
 * template import screen. Only the import screen is started for a result, so the calling activity
 * receives its answer in onActivityResult with request code 101.
 */
package com.calviren.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calviren.app.activity.HomeActivity;
import com.calviren.app.ziptemp.ImportTempActivity;
import com.calviren.app.ziptemp.ZipActivity;

public class ActivityUtils {

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    public static void startZipActivity(Context context) {
        Intent zip = new Intent(context, ZipActivity.class);
        context.startActivity(zip);
    }

    public static void startImportTempActivity(Activity activity) {
        Intent importTemp = new Intent(activity, ImportTempActivity.class);
        activity.startActivityForResult(importTemp, 101);
    }
}
