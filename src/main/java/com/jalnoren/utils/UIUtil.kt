package com.jalnoren.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import com.jalnoren.app.App
import com.ralbetec.jalnoren.utils.HandlerUtil

object UIUtil {
    @JvmStatic
    fun postTaskDelay(task: Runnable, delayMillis: Long) {
        // The delay is in milliseconds.
        HandlerUtil.postTaskDelay(task, delayMillis)
    }

    /** Runs the task now on the main thread, else posts it there. */
    @JvmStatic
    fun postTaskSafely(task: Runnable) {
        // On the main thread the task has run before this returns. Elsewhere it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else HandlerUtil.post(task)
    }

    /** True on a device the system counts as low on memory. */
    @JvmStatic
    fun needLimitMemoryUsage(): Boolean =
        (App.get().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    @JvmStatic
    fun getColor(colorRes: Int): Int = App.get().getColor(colorRes)
}
