package com.jalnoren.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * decodeFile without options decodes the whole image at full size.
 */
object BitmapUtil {
    /** The image in a local file, or null when it cannot be read. */
    fun getBitmapFromPath(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}
