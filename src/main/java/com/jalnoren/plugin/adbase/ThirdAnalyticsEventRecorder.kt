package com.jalnoren.plugin.adbase

import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.AdConfig

/**
 * The ad SDK's events for third-party analytics: this app carries none, so they are logged.
 */
class ThirdAnalyticsEventRecorder : AdConfig.IEventRecorder {
    /**
     * Only logs; nothing is sent anywhere through this recorder.
     */
    override fun recordEvent(eventId: String, value: String) {
        BBLogUtil.ad("third-party stat $eventId: $value")
    }
}
