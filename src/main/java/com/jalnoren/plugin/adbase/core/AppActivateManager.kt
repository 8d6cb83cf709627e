package com.jalnoren.plugin.adbase.core

import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper

/**
 * The app's first activation time, kept across starts: the first time it is asked for counts as
 * the activation.
 */
object AppActivateManager {
    private const val SP_NAME = "adbase"
    private const val KEY_FIRST_ACTIVATE_TIME = "app_first_activate_time"

    fun getAppFirstActivateTime(): Long {
        val sp = BBHelper.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        var time = sp.getLong(KEY_FIRST_ACTIVATE_TIME, 0L)
        // 0 counts as never stored; the first call's time is saved and returned by every later
        // call.
        if (time == 0L) {
            time = System.currentTimeMillis()
            sp.edit().putLong(KEY_FIRST_ACTIVATE_TIME, time).apply()
        }
        return time
    }
}
