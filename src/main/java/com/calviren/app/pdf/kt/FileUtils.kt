package com.calviren.app.pdf.kt

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object FileUtils {
    /**
     * Writes the bitmap as PNG to the app's cache folder under the given name, replacing an
     * earlier file of that name, and returns the file.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, name: String): File {
        val file = File(context.cacheDir, name)
        // PNG is lossless, so the 100 has no effect; use closes the stream even if compress
        // throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
