package com.jalnoren.managers

import android.os.SystemClock
import com.jalnoren.analytics.AiolosAnalytics

object AnalyticsManager {
    private var launchStart = 0L

    @JvmStatic
    fun startLaunch() {
        launchStart = SystemClock.elapsedRealtime()
    }

    /** The first welcome scene after launch records how long the start took, later ones a return. */
    @JvmStatic
    fun intoWelcomeScenes() {
        if (launchStart > 0) {
            // For example, startLaunch at 1000 ms and the welcome scene at 3500 ms record "2500".
            AiolosAnalytics.get().recordEvent("launch_time", (SystemClock.elapsedRealtime() - launchStart).toString())
            // Zeroed so that every later welcome scene counts as a return, until startLaunch runs
            // again.
            launchStart = 0
        } else {
            AiolosAnalytics.get().recordEvent("welcome_scene", "back")
        }
    }
}
