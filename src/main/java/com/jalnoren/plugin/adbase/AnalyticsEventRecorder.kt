package com.jalnoren.plugin.adbase

import com.jalnoren.analytics.AiolosAnalytics
import com.ralbetec.jalnoren.ad.core.AdConfig

/**
 * The ad SDK's own statistics go to the app's analytics.
 */
class AnalyticsEventRecorder : AdConfig.IEventRecorder {
    /**
     * Passes the SDK's event id and value to the app's analytics unchanged.
     */
    override fun recordEvent(eventId: String, value: String) {
        AiolosAnalytics.get().recordEvent(eventId, value)
    }
}
