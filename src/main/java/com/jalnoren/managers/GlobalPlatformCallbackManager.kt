package com.jalnoren.managers

import com.jalnoren.utils.GameCallbackManager
import com.ralbetec.jalnoren.utils.NetUtil

object GlobalPlatformCallbackManager {
    /**
     * Null before the first post, so the first call always reaches the game.
     */
    private var lastNetState: Boolean? = null

    @JvmStatic
    fun get() = this

    /** Tells the game whether the network is up ("1" / "0"): always when [always], else when it changed. */
    fun postNetStateToGame(always: Boolean) {
        val active = NetUtil.isNetActive()
        if (!always && active == lastNetState) return
        lastNetState = active
        GameCallbackManager.gameCallback("NET_STATE_CHANGE", "RESULT", if (active) "1" else "0")
    }
}
