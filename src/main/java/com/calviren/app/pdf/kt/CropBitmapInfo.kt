/*
 * Pairs a grid thumbnail with the URI that cropping uses.
 */
package com.calviren.app.pdf.kt

import android.graphics.Bitmap
import android.net.Uri

class CropBitmapInfo(
    var thumbnail: Bitmap,
    var realBitmapUri: Uri
)
