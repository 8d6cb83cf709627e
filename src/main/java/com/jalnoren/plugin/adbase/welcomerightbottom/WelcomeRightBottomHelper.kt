package com.jalnoren.plugin.adbase.welcomerightbottom

import com.jalnoren.plugin.adbase.welcomeactivity.loadOnWelcomeScene
import com.ralbetec.jalnoren.ad.core.AdParam

/**
 * The welcome page corner ad (placement 6): a 400 x 400 we-media image at the bottom right, shown on
 * the welcome scene once loaded.
 */
object WelcomeRightBottomHelper {
    private const val PLACEMENT_ID = 6

    fun load() {
        // Passes no skip view; only the render view is given.
        loadOnWelcomeScene(AdParam.Native(PLACEMENT_ID, { WelcomeRightBottomRenderView() }, null))
    }
}
