package com.jalnoren.managers

import android.os.SystemClock
import com.jalnoren.analytics.AiolosAnalytics

/** Adds up the time the app runs in the foreground and records it on exit. */
object AppRunTimeManager {
    private var since = 0L
    private var runTime = 0L

    @JvmStatic
    fun get() = this

    fun onCreate() {
        since = SystemClock.elapsedRealtime()
    }

    fun onBackground() {
        // The guard keeps a second background, with no foreground between, from adding time twice.
        if (since > 0) runTime += SystemClock.elapsedRealtime() - since
        since = 0
    }

    fun onForeground() {
        since = SystemClock.elapsedRealtime()
    }

    fun onExit() {
        onBackground()
        // Recorded in whole seconds, rounded down: 2999 ms gives "0" more than 2000 ms, i.e. "2".
        AiolosAnalytics.get().recordEvent("run_time", (runTime / 1000).toString())
    }
}
