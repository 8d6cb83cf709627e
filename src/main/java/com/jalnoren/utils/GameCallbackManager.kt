package com.jalnoren.utils

import com.ralbetec.jalnoren.engine.EngineMessageManager

object GameCallbackManager {
    /** Calls the game back: the game's method name, the key and the data go to the engine. */
    @JvmStatic
    fun gameCallback(name: String, key: String?, data: String?) {
        // The log is written before the engine call, so it shows the call even if that call
        // throws.
        BBLogUtil.gameCallBack(name, key, data)
        EngineMessageManager.callGame(name, key, data)
    }
}
