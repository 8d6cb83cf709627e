package com.jalnoren.utils

import android.content.Context
import com.jalnoren.app.App

/** The app's kind comes from the manifest meta-data "APP_KIND". */
object ApkUtil {
    /** Keeps the time of the app's first open (later opens leave it). */
    @JvmStatic
    fun setIsFirstOpenApp() {
        val prefs = App.get().getSharedPreferences("apk_util", Context.MODE_PRIVATE)
        // The contains check keeps the first time from being overwritten on later opens.
        if (!prefs.contains("first_open_time")) {
            prefs.edit().putLong("first_open_time", System.currentTimeMillis()).apply()
        }
    }

    @JvmStatic
    fun isInternationalApp(): Boolean = appKind() == "international"

    @JvmStatic
    fun isDomesticChannelInternationalApp(): Boolean = appKind() == "domestic_international"

    @JvmStatic
    fun isSpeakersApp(): Boolean = appKind() == "speakers"

    /**
     * When APP_KIND is absent or holds another value, all three checks answer false.
     */
    private fun appKind(): String? = App.get().METADATA.getString("APP_KIND")
}
