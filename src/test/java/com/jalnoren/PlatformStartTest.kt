/*
 * Robolectric tests of the launcher home activity. The first test checks that the splash is
 * removed at exactly 300 ms and that the market SDK and the account protocol are ready. It then
 * checks that a later home page leaves a new splash in place and does not add to the analytics
 * count. The second test walks through background and foreground, the storage permission result
 * and a game exit. Every test starts from cleared Once flags and cleared user data.
 */
package com.jalnoren

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.jalnoren.activity.HomeActivity
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.app.App
import com.jalnoren.managers.CrashExtraInfoManager
import com.jalnoren.managers.RequestPermissionManager
import com.ralbetec.jalnoren.baseservice.engine.EngineManager
import com.ralbetec.jalnoren.bbmarket.BBMarketSDKManager
import com.ralbetec.jalnoren.engine.EngineMessageManager
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import jonathanfinerty.once.Once
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlatformStartTest {
    /**
     * The analytics event key counted before launch and again at the end; the test expects exactly
     * one more occurrence.
     */
    private val sdCardEvent = "CB720D3E5_E52A_D297_925D_5A8B0FB9D9D0"

    @Before
    fun newSession() {
        Once.clearAll() // each test is a fresh process and install
        // Clearing user data means isLogin answers false and no account carries over from an
        // earlier test.
        AccountManager.getAccountBusiness().clearUserData()
    }

    /**
     * Advances the main looper's clock by the given time and runs whatever falls due, which is
     * what makes the exact timing checks below possible.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun homeActivityStartsAndTheEnginesHomePageRemovesTheSplashOnce() {
        val sdEventsBefore = AiolosAnalytics.getEvents().count { it.first == sdCardEvent }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertNotNull(home.findViewById<View>(R.id.home_splash))
        assertFalse(App.get().isLockGameBackPress)
        // At 299 ms the splash is still attached, and one more millisecond removes it, which pins
        // the delay to exactly 300 ms.
        idle(299)
        assertNotNull(home.findViewById<View>(R.id.home_splash))
        idle(1)
        assertNull(home.findViewById<View>(R.id.home_splash))

        // the base service set up the market SDK and answers the game's protocol calls
        assertEquals(4101, BBMarketSDKManager.get().config.aiolosProductId)
        assertEquals("A001", BBMarketSDKManager.get().config.channel)
        assertEquals("false", EngineMessageManager.dispatchProtocol("jalnoren://account/isLogin"))

        // a later home page (back from a game) records no SD-card state and removes no splash again
        val laterSplash = View(home).also { (home.findViewById<View>(R.id.home_root) as ViewGroup).addView(it) }
        // Registers a new splash view and simulates a return to the home page. After another 300
        // ms the splash must still be attached.
        App.get().setSplashView(laterSplash)
        EngineManager.goBackToHomePage()
        EngineManager.initHomePage()
        idle(300)
        assertNotNull(laterSplash.parent)
        // The count rose by one across the whole test: the first launch recorded the event and the
        // later home page did not.
        assertEquals(sdEventsBefore + 1, AiolosAnalytics.getEvents().count { it.first == sdCardEvent })
    }

    @Test
    fun backgroundForegroundPermissionsAndGameExit() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Pausing and stopping mark the crash info as background. Restarting marks it as
        // foreground and reports PLATFORM_BACK_FROM_BACKGROUND as the last game callback.
        home.pause().stop()
        assertEquals("false", CrashExtraInfoManager.getExtraInfo()["foreground"])
        home.restart().start().resume()
        assertEquals("true", CrashExtraInfoManager.getExtraInfo()["foreground"])
        assertEquals("PLATFORM_BACK_FROM_BACKGROUND", EngineMessageManager.getGameCallbacks().last()[0])

        // A grant result of 0 for the storage request code sets writeSDCard. A later denial under
        // a different request code leaves it true.
        home.get().onRequestPermissionsResult(RequestPermissionManager.REQUEST_CODE_STORAGE,
            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(0))
        assertTrue(App.writeSDCard)
        home.get().onRequestPermissionsResult(1, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(-1))
        assertTrue(App.writeSDCard)

        // The game exit finishes the home activity after one looper pass and logs run_time as the
        // latest analytics event.
        EngineManager.onGameExit()
        idle(0)
        assertTrue(home.get().isFinishing)
        assertTrue(AiolosAnalytics.getEvents().last().first == "run_time")
    }
}
