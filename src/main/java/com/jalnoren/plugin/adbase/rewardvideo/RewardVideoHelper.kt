package com.jalnoren.plugin.adbase.rewardvideo

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.rewardvideo.render.RewardBaseOwnView
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy

/**
 * The reward video (placement 23): the app's own reward view, loaded ahead and kept by the ad SDK
 * for its show; whether the last showing earned its reward.
 */
object RewardVideoHelper {
    private const val PLACEMENT_ID = 23
    private var rewordSucceed = false

    fun load() {
        if (!AdBaseManager.isAdCanLoad(PLACEMENT_ID, true)) {
            return
        }
        val ad = JalnoRenAdStrategy.loadNative(App.get(), AdParam.Native(PLACEMENT_ID, { RewardBaseOwnView(it) }, null))
        BBLogUtil.ad("REWARD_VIDEO preload: ${if (ad == null) "no ad" else "loaded"}")
    }

    fun setRewordSucceed(succeed: Boolean) {
        rewordSucceed = succeed
    }

    fun isRewordSucceed(): Boolean = rewordSucceed
}
