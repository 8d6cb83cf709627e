package com.jalnoren.plugin.adbase

import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy

/**
 * The ad config the SDK kept from its last request, used until the new request answers.
 */
class LastAdsCallback : JalnoRenAdStrategy.IAdsCallback {
    override fun onSuccess(placements: List<AdPlacement>) {
        saveAdConfig(placements)
    }

    override fun onFail(message: String) {
        BBLogUtil.ad("no kept ad config: $message")
    }
}

/** Fills AdBaseManager's placement maps from the SDK's answer. */
internal fun saveAdConfig(placements: List<AdPlacement>) {
    // Both maps are replaced, not merged: placements missing from this answer drop out, and for a
    // repeated placementId the last one wins.
    AdBaseManager.adMap = placements.associate { it.placementId to it.config }
    AdBaseManager.adPlacementMap = placements.associateBy { it.placementId }
}
