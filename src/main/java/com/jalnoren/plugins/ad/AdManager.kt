package com.jalnoren.plugins.ad

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy

/**
 * The app's ads by kind.
 */
object AdManager {
    val banner = Banner()

    /** The banner (placement 17), drawn by the ad SDK and kept by it for its show. */
    class Banner {
        fun preLoad() {
            if (!AdBaseManager.isAdCanLoad(PLACEMENT_ID, true)) {
                return
            }
            val ad = JalnoRenAdStrategy.loadNative(App.get(), AdParam.Native(PLACEMENT_ID, null, null))
            BBLogUtil.ad("Banner preload: ${if (ad == null) "no ad" else "loaded"}")
        }

        private companion object {
            const val PLACEMENT_ID = 17
        }
    }
}
