package com.jalnoren.managers

import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.app.App

object UmengManager {
    @JvmStatic
    fun get() = this

    /** Records which channel and kind of build is running. */
    fun sendInfo() {
        // Needs App.onCreate done: the channel and u3d are read there.
        AiolosAnalytics.get().recordEvent("app_info", "channel=${App.get().channel}, u3d=${App.get().u3d}")
    }
}
