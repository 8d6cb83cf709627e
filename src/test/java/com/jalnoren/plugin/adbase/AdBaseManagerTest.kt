/*
 * Tests the ad plug-in manager against the placements that startAdBase hands to the strategy. It
 * covers how init fills the strategy config and placement maps, why isAdCanLoad refuses a
 * placement and what it records, and how the splash timeout getter clamps. It also covers when the
 * one-time preload fires and how a click on an ad passes a parent check before opening a page.
 * Every test first resets the manager's static state through startAdBase. Analytics events act as
 * the trail of loads and refusals.
 */
package com.jalnoren.plugin.adbase

import android.app.AlertDialog
import android.widget.EditText
import android.widget.FrameLayout
import com.jalnoren.activity.CommonWebViewActivity
import com.jalnoren.activity.HomeActivity
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.app.App
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.ad.AdManager
import com.ralbetec.jalnoren.ad.core.AdConfig
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.baseservice.engine.EngineManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdBaseManagerTest {
    /**
     * Placement ids of all ad_load events so far, as strings. Events pile up across tests, so
     * callers compare only the tail after a saved count.
     */
    private fun loads() = AiolosAnalytics.getEvents().filter { it.first == "ad_load" }.map { it.second }

    @Test
    fun initFillsTheConfigFromTheAppAndTheAnswerFillsThePlacements() {
        assertTrue(ModuleManager.getModule(AppModuleName.AdBase) is PluginAdBase)
        // Placement 23 has an empty ad list, which is why its config reports isEmptyAdSource.
        startAdBase(placement(21), placement(23, emptyList()))

        val config = JalnoRenAdStrategy.getAdConfig()
        assertEquals("A001", config.channel)
        assertEquals(12, config.businessId)
        assertEquals(App.get().METADATA.getInt("and_aiolos_google_productid"), config.productId)
        assertFalse(config.isScreenVertical)
        assertTrue(config.isEnableOwnStat)
        assertEquals(setOf(21, 23), AdBaseManager.adMap!!.keys)
        assertEquals(setOf(21, 23), AdBaseManager.adPlacementMap!!.keys)
        assertTrue(AdBaseManager.getBPlacementConfig(23)!!.isEmptyAdSource)

        // A second init must keep the very same config object instead of building a new one.
        AdBaseManager.init()
        assertSame(config, JalnoRenAdStrategy.getAdConfig())
    }

    @Test
    fun isAdCanLoadTellsWhyAPlacementCannotLoad() {
        // Id 5 is not on the server, 23 has no ads and 17 may only show 10 minutes after
        // activation.
        startAdBase(placement(21), placement(23, emptyList()), placement(17) { showAdAfteractivatedMinite = 10 })
        val before = AiolosAnalytics.getEvents().size

        // Four refusals yield three events, so one of the two calls for id 5 records nothing. Id 5
        // is reported under the welcome scene, 23 under reward video, and 17 as limited under
        // banner. Id 21 passes without an event.
        assertFalse(AdBaseManager.isAdCanLoad(5))
        assertFalse(AdBaseManager.isAdCanLoad(5, true))
        assertFalse(AdBaseManager.isAdCanLoad(23, true))
        assertFalse(AdBaseManager.isAdCanLoad(17, true))
        assertTrue(AdBaseManager.isAdCanLoad(21, true))
        assertEquals(listOf("AdEntryScene_WelcomeActivity" to "not_filled", "AdEntryScene_REWARD_VIDEO" to "not_filled",
            "AdEntryScene_Banner" to "limited"), AiolosAnalytics.getEvents().drop(before))
    }

    @Test
    fun splashGettersClampToZero() {
        // Placement 1 carries the splash timeout. A positive value passes through, -1 reads as 0,
        // and with no placements at all the getter still returns 0.
        startAdBase(placement(1) { splashArouseLoadTimeout = 3000 })
        assertEquals(3000L, AdBaseManager.hotLoadSplashLoadTimeOut)
        startAdBase(placement(1) { splashArouseLoadTimeout = -1 })
        assertEquals(0L, AdBaseManager.hotLoadSplashLoadTimeOut)
        startAdBase()
        assertEquals(0L, AdBaseManager.hotLoadSplashLoadTimeOut)
    }

    @Test
    fun preloadRunsOnceWhicheverOfConfigAndGameStartComesFirst() {
        // the game starts before the config answers
        startAdBase(placement(21), placement(17), placement(23), answer = false)
        // With answer = false the config reply is still waiting on the main looper, so the game
        // start below comes first.
        val before = loads().size
        EngineManager.onGameStart()
        // Timeline after the game start: nothing during the first second, 21 and 17 by two
        // seconds, and 23 within the following ten seconds.
        idle(1000)
        assertEquals(before, loads().size)
        idle(1000)
        assertEquals(listOf("21", "17"), loads().drop(before))
        idle(10000)
        assertEquals(listOf("21", "17", "23"), loads().drop(before))
        // Firing both triggers again must not reload: the count stays at three.
        EngineManager.onGameStart()
        AdBaseManager.tryFirstLoadAdByRequestConfig()
        idle(20000)
        assertEquals(3, loads().size - before)

        // the config answers before the game starts
        startAdBase(placement(21), placement(17), placement(23))
        val again = loads().size
        idle(20000)
        assertEquals(again, loads().size)
        EngineManager.onGameStart()
        idle(12000)
        assertEquals(listOf("21", "17", "23"), loads().drop(again))
    }

    @Test
    fun clickCallbacksCheckAParentThenOpenTheAdsPageOrItsDeepLink() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Placement 17 holds one ad whose url and title should reach the opened page as extras.
        startAdBase(placement(17, listOf(AdNativeBean().apply { url = "https://example.com/ad"; title = "Ad page" })))
        AdManager.banner.preLoad()
        val parent = FrameLayout(activity)
        assertTrue(JalnoRenAdStrategy.show(17, parent))

        // The click raises an AlertDialog whose message holds an addition "a + b". The test reads
        // both numbers and types their sum to pass the parent check.
        parent.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val sum = Regex("""(\d+) \+ (\d+)""").find(shadowOf(dialog).message)!!.destructured.toList().sumOf { it.toInt() }
        (shadowOf(dialog).view as EditText).setText(sum.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Only after the right answer does the ad start CommonWebViewActivity, carrying the ad's
        // url and title.
        idle()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://example.com/ad", page.getStringExtra("url"))
        assertEquals("Ad page", page.getStringExtra("title"))

        // deep links to business/openModule run from the welcome insert (placement 4) only
        val link = "jalnoren://account/showUserAgreement?{\"business\":\"openModule\"}"
        val callBack = JalnoRenAdStrategy.getAdConfig().apiClickCallBack
        // toAppBusiness starts the activity at once, with no parent check between, so
        // nextStartedActivity can be read straight after the call.
        callBack.toAppBusiness(AdConfig.DeepLinkBean(21, link), null)
        assertNull(shadowOf(activity).nextStartedActivity)
        callBack.toAppBusiness(AdConfig.DeepLinkBean(4, link), null)
        assertEquals(CommonWebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
