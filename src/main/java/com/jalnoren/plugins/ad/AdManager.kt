package com.jalnoren.plugins.ad

import com.jalnoren.plugin.adbase.preload
import com.ralbetec.jalnoren.ad.core.AdParam

/**
 * The app's ads by kind.
 */
object AdManager {
    /**
     * One Banner instance for the whole run.
     */
    val banner = Banner()

    /** The banner (placement 17), drawn by the ad SDK and kept by it for its show. */
    class Banner {
        fun preLoad() {
            // No render view and no skip view are passed.
            preload(AdParam.Native(PLACEMENT_ID, null, null), "Banner")
        }

        private companion object {
            const val PLACEMENT_ID = 17
        }
    }
}
