package com.jalnoren.plugin.adbase

import android.os.Looper
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/** A placement as the ad server holds it: its config and its ads (one plain ad by default). */
fun placement(id: Int, ads: List<AdNativeBean> = listOf(AdNativeBean()), config: BPlacementConfig.() -> Unit = {}) =
    AdPlacement(id, BPlacementConfig().apply(config), ads)

/** Runs the main looper for the time given, in steps of 50 ms as animation frames come. */
fun idle(millis: Long = 0) {
    var left = millis
    do {
        // Steps of at most 50 ms: 120 ms runs as 50, 50, 20. Zero still idles once, running what
        // is already due.
        val step = minOf(left, 50L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        left -= step
    } while (left > 0)
}

/**
 * The ad server holds these placements, and the ad plug-in starts afresh as in a new process (the
 * App of an earlier test already ran AdBaseManager.init in this JVM): init, then its config answer.
 */
fun startAdBase(vararg placements: AdPlacement, answer: Boolean = true) {
    val cls = AdBaseManager::class.java
    // Private static state set back to its first values, so init runs as on first start.
    cls.getDeclaredField("isInitSDK").apply { isAccessible = true }.setBoolean(null, false)
    (cls.getDeclaredField("preloadAdState").apply { isAccessible = true }.get(null) as AtomicInteger).set(0)
    AdBaseManager.adMap = null
    AdBaseManager.adPlacementMap = null
    JalnoRenAdStrategy.setServerAds(placements.toList())
    AdBaseManager.init()
    // With answer false the looper is not run, so the config answer waits until the test idles.
    if (answer) idle()
}
