package com.jalnoren.bean

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

/**
 * The app's common switches from the remote config.
 */
class CommonConfig private constructor() {
    /** The ad SDK times its ads out without its ThreadHandler library ("1"). */
    val disable_ad_thread_handler: Boolean
        get() = ConfigManager.getInstance().getConfig(GROUP, "disable_ad_thread_handler", "0", String::class.java) == "1"

    companion object {
        private const val GROUP = "common"
        /**
         * One shared instance; the switch is read from the config on every access, never cached.
         */
        private val instance = CommonConfig()

        fun get(): CommonConfig = instance
    }
}
