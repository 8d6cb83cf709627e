/*
 * Remembers whether the album permission was granted. albumGranted starts false and changes only
 * here.
 */
package com.jalnoren.managers

import android.content.pm.PackageManager

object SaveImageToAlbumManager {
    /** The request code of the album permission request. */
    const val REQUEST_CODE_ALBUM = 0x5102

    var albumGranted = false
        private set

    @JvmStatic
    fun get() = this

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results with other request codes leave the flag unchanged.
        if (requestCode != REQUEST_CODE_ALBUM) return
        albumGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }
}
