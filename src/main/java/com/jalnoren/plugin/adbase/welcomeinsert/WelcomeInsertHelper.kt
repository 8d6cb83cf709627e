package com.jalnoren.plugin.adbase.welcomeinsert

import com.jalnoren.plugin.adbase.interstitial.render.InterstitialWeMediaRenderView
import com.jalnoren.plugin.adbase.welcomeactivity.loadOnWelcomeScene
import com.jalnoren.plugin.adbase.widget.CommonInsertSkipView
import com.ralbetec.jalnoren.ad.core.AdParam

/**
 * The welcome page insert (placement 4): a we-media full-screen view with a round skip countdown,
 * shown on the welcome scene once loaded.
 */
object WelcomeInsertHelper {
    private const val PLACEMENT_ID = 4

    fun load() {
        // Same render view as the interstitial, with the 60 x 60 round skip view of the welcome
        // event ad.
        loadOnWelcomeScene(AdParam.Native(PLACEMENT_ID, { InterstitialWeMediaRenderView() }, CommonInsertSkipView(60f, 60f)))
    }
}
