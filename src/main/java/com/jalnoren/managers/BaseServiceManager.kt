package com.jalnoren.managers

import com.jalnoren.utils.GameCallbackManager

object BaseServiceManager {
    @JvmStatic
    fun get() = this

    /** Tells the game the app is back in front. */
    fun callGamePlatformBackFromBackground() {
        // The event goes out with an empty result value.
        GameCallbackManager.gameCallback("PLATFORM_BACK_FROM_BACKGROUND", "RESULT", "")
    }
}
