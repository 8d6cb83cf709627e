/*
 * Keeps App.writeSDCard in step with the result of the storage permission request.
 */
package com.jalnoren.managers

import android.content.pm.PackageManager
import com.jalnoren.app.App

object RequestPermissionManager {
    /** The request code of the app's shared-storage permission request. */
    const val REQUEST_CODE_STORAGE = 0x5101

    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE_STORAGE) return
        // An empty result, as from a cancelled request, counts as denied, and so does any single
        // denial.
        App.writeSDCard = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }
}
