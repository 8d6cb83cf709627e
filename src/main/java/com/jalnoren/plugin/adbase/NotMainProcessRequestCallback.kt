package com.jalnoren.plugin.adbase

import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy

/**
 * The answer to an ad config request outside the main process: only the config is kept there, no
 * ads are preloaded.
 */
class NotMainProcessRequestCallback : JalnoRenAdStrategy.IAdsCallback {
    /**
     * Only the placement maps are filled; no preload starts here.
     */
    override fun onSuccess(placements: List<AdPlacement>) {
        saveAdConfig(placements)
    }

    /**
     * A failure leaves the maps as they were.
     */
    override fun onFail(message: String) {
        BBLogUtil.ad("ad config request failed outside the main process: $message")
    }
}
