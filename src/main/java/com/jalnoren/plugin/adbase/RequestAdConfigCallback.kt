package com.jalnoren.plugin.adbase

import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy

/**
 * The answer to an ad config request in the main process. The end of the app's first request,
 * answered or not, is one half of the preload (the game start is the other).
 */
class RequestAdConfigCallback(private val isFirstRequest: Boolean) : JalnoRenAdStrategy.IAdsCallback {
    override fun onSuccess(placements: List<AdPlacement>) {
        BBLogUtil.ad("ad config answered: ${placements.size} placements")
        // Saved before requestEnd, so the first preload sees the new maps.
        saveAdConfig(placements)
        requestEnd()
    }

    override fun onFail(message: String) {
        BBLogUtil.ad("ad config request failed: $message")
        requestEnd()
    }

    /**
     * Runs on success and failure alike, so a failed first request still lets the preload go
     * ahead; later requests only refresh the maps.
     */
    private fun requestEnd() {
        if (isFirstRequest) {
            AdBaseManager.tryFirstLoadAdByRequestConfig()
        }
    }
}
