package com.jalnoren.plugin.adbase.rewardvideo

import com.jalnoren.plugin.adbase.preload
import com.jalnoren.plugin.adbase.rewardvideo.render.RewardBaseOwnView
import com.ralbetec.jalnoren.ad.core.AdParam

/**
 * The reward video (placement 23): the app's own reward view, loaded ahead and kept by the ad SDK
 * for its show; whether the last showing earned its reward.
 */
object RewardVideoHelper {
    private const val PLACEMENT_ID = 23
    /**
     * False until a show sets it; load does not reset it.
     */
    private var rewardSucceed = false

    fun load() {
        // Logged under REWARD_VIDEO rather than a placement tag; no skip view.
        preload(AdParam.Native(PLACEMENT_ID, { RewardBaseOwnView(it) }, null), "REWARD_VIDEO")
    }

    fun setRewardSucceed(succeed: Boolean) {
        rewardSucceed = succeed
    }

    fun isRewardSucceed(): Boolean = rewardSucceed
}
