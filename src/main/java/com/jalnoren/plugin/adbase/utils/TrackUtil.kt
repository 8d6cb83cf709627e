package com.jalnoren.plugin.adbase.utils

import com.jalnoren.analytics.AiolosAnalytics

/**
 * Statistics of the ad scenes the app enters.
 */
object TrackUtil {
    /** Records that the app entered a placement's ad scene, and why no ad could show there. */
    fun AppStatEntryAdScene(placement: Int, success: Boolean, reason: String) {
        // The event name is per placement; the reason is only sent when success is false.
        AiolosAnalytics.get().recordEvent("AdEntryScene_" + AdBaseUtil.getADPositionLogTag(placement),
            if (success) "success" else reason)
    }
}
