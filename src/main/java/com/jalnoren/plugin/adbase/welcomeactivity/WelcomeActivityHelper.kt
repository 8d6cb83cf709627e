package com.jalnoren.plugin.adbase.welcomeactivity

import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.preload
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.widget.CommonInsertSkipView
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy

/**
 * The welcome page event ad (placement 5): the ad SDK's own image view with a round skip countdown,
 * shown on the welcome scene once loaded.
 */
object WelcomeActivityHelper {
    private const val PLACEMENT_ID = 5

    fun load() {
        loadOnWelcomeScene(AdParam.Native(PLACEMENT_ID, null, CommonInsertSkipView(60f, 60f)))
    }
}

/** Loads a welcome page ad and shows it over the home page, the activity in front. */
internal fun loadOnWelcomeScene(param: AdParam.Native) {
    // A placement with no log tag is logged by its number, for example "5".
    val tag = AdBaseUtil.getADPositionLogTag(param.placementId).ifEmpty { param.placementId.toString() }
    // A false preload result stops here, before any show.
    if (!preload(param, tag)) {
        return
    }
    // With no current activity, no show is tried.
    val content = App.get().curActivity?.findViewById<ViewGroup>(android.R.id.content)
    // A false result from show is not logged.
    if (content != null && JalnoRenAdStrategy.show(param.placementId, content)) {
        BBLogUtil.ad("$tag: shown on the welcome scene")
    }
}
