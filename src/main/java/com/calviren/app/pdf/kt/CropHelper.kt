package com.calviren.app.pdf.kt

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the crop screen on the given page or image files. Safe to call from a worker thread.
 */
object CropHelper {
    const val EXTRA_URIS = "uris"

    /**
     * The whole list goes as one extra; CropImagesActivity finishes at once if it is missing or
     * empty.
     */
    fun toCrop(uris: ArrayList<Uri>, activity: Activity) {
        activity.startActivity(Intent(activity, CropImagesActivity::class.java).putParcelableArrayListExtra(EXTRA_URIS, uris))
    }

    fun toCrop(uri: Uri, activity: Activity) {
        toCrop(arrayListOf(uri), activity)
    }
}
