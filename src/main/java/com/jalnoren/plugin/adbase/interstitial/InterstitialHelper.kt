package com.jalnoren.plugin.adbase.interstitial

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.interstitial.render.InterstitialWeMediaRenderView
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy

/**
 * The interstitial (placement 21): a we-media full-screen view with a skip countdown, loaded ahead
 * and kept by the ad SDK for its show.
 */
object InterstitialHelper {
    private const val PLACEMENT_ID = 21

    fun getTag(): String = AdBaseUtil.getADPositionLogTag(PLACEMENT_ID)

    fun load() {
        if (!AdBaseManager.isAdCanLoad(PLACEMENT_ID, true)) {
            return
        }
        val ad = JalnoRenAdStrategy.loadNative(App.get(),
            AdParam.Native(PLACEMENT_ID, { InterstitialWeMediaRenderView() }, BBInterstitialSkipView()))
        BBLogUtil.ad("${getTag()} preload: ${if (ad == null) "no ad" else "loaded"}")
    }
}
