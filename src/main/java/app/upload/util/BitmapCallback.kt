package app.upload.util

import android.graphics.Bitmap

/** Receives a picked (and cropped) photo. */
interface BitmapCallback {
    fun onBitmapReady(bitmap: Bitmap)
}
