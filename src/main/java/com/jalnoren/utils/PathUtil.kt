package com.jalnoren.utils

import com.jalnoren.app.App

/**
 * The answer can change between calls as external storage comes and goes.
 */
object PathUtil {
    /** The app's own files folder (external when there is one). */
    fun getSelfPath(): String = (App.get().getExternalFilesDir(null) ?: App.get().filesDir).absolutePath
}
