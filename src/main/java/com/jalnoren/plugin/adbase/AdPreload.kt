package com.jalnoren.plugin.adbase

import com.jalnoren.app.App
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy

/** Loads the placement's ad ahead when it may load; true when the ad SDK now keeps one. */
internal fun preload(param: AdParam.Native, tag: String): Boolean {
    // When the placement may not load, nothing is loaded or logged.
    if (!AdBaseManager.isAdCanLoad(param.placementId, true)) {
        return false
    }
    // A null answer from loadNative counts as no ad; the outcome is logged with the tag either
    // way.
    val loaded = JalnoRenAdStrategy.loadNative(App.get(), param) != null
    BBLogUtil.ad("$tag preload: ${if (loaded) "loaded" else "no ad"}")
    return loaded
}
