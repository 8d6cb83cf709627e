package com.jalnoren.analytics

import com.jalnoren.utils.BBLogUtil

/** The app's analytics events, kept in the order they were recorded. */
object AiolosAnalytics {
    private val events = ArrayList<Pair<String, String>>()

    @JvmStatic
    fun get() = this

    fun recordEvent(eventId: String, value: String) {
        // Locked so that events from several threads keep one order; getEvents copies under the
        // same lock.
        synchronized(events) { events += eventId to value }
        BBLogUtil.aiolos("$eventId: $value")
    }

    /** The events recorded so far, each (event id, value). */
    fun getEvents(): List<Pair<String, String>> = synchronized(events) { events.toList() }
}
