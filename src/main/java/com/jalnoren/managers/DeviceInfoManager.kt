package com.jalnoren.managers

import android.os.SystemClock

/** When the device last sent the app to the background and brought it back. */
object DeviceInfoManager {
    /**
     * Both read 0 until the first event; the times are elapsedRealtime milliseconds, deep sleep
     * included.
     */
    var backgroundAt = 0L
        private set
    var foregroundAt = 0L
        private set

    @JvmStatic
    fun get() = this

    fun onBackground() {
        backgroundAt = SystemClock.elapsedRealtime()
    }

    fun onForeground() {
        foregroundAt = SystemClock.elapsedRealtime()
    }
}
