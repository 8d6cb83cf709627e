@file:Suppress("DEPRECATION")

package com.ralbetec.jalnoren.subscribe2.helper

import com.ralbetec.jalnoren.subscribe2.api.ISubscribeRewardVideo

/** Holds the host's rewarded video; kept for the old API only, the page shows no rewarded ads. */
object SubscribeRewardVideoHelper {
    private var rewardVideo: ISubscribeRewardVideo? = null

    /**
     * A later call replaces the earlier implementation; only the latest is kept.
     */
    fun setImpl(rewardVideo: ISubscribeRewardVideo) {
        this.rewardVideo = rewardVideo
    }
}
