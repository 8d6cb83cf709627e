package com.jalnoren.plugin.adbase.interstitial

import com.jalnoren.plugin.adbase.interstitial.render.InterstitialWeMediaRenderView
import com.jalnoren.plugin.adbase.preload
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.ralbetec.jalnoren.ad.core.AdParam

/**
 * The interstitial (placement 21): a we-media full-screen view with a skip countdown, loaded ahead
 * and kept by the ad SDK for its show.
 */
object InterstitialHelper {
    private const val PLACEMENT_ID = 21

    fun getTag(): String = AdBaseUtil.getADPositionLogTag(PLACEMENT_ID)

    fun load() {
        // The render view is given as a factory; the skip view is made here once per load call.
        preload(AdParam.Native(PLACEMENT_ID, { InterstitialWeMediaRenderView() }, BBInterstitialSkipView()), getTag())
    }
}
