package com.jalnoren.managers

import com.jalnoren.utils.ExtendReflectUtil

/** A route command the app was opened with (a jalnoren:// link) runs once the welcome scene is up. */
object SchemeManager {
    private var pending: String? = null

    @JvmStatic
    fun get() = this

    fun setScheme(scheme: String?) {
        pending = scheme
    }

    fun onWelcomeScene() {
        val scheme = pending ?: return
        // Cleared before opening, so a command runs once even when the welcome scene comes back.
        pending = null
        ExtendReflectUtil.openProtocol(scheme, "0")
    }
}
