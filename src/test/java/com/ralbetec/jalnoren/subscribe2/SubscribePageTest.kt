/*
 * Drives the subscribe page end to end under Robolectric, opened the way the game opens it, then
 * checks what the user sees and what the host records. setUp gives each test a fresh
 * SubscribeTestHost whose wire() resets the fake store and order center and registers the host
 * with SubscribeManager. openPage then starts the page through SubscribeManager and builds it from
 * the Intent that was started. Tests set GooglePlayStore.purchaseResult before tapping pay to
 * choose how the store answers. They read the outcome from views, the latest dialog or toast, and
 * the host's counters and recorded callbacks.
 */
package com.ralbetec.jalnoren.subscribe2

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.ralbetec.android.account.ordercenter.OrderCenter
import com.ralbetec.android.googleplay.GooglePlayStore
import com.ralbetec.android.googleplay.GooglePlayStore.Response
import com.ralbetec.jalnoren.bbnetwork.FeedbackServer
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe2.SubscribeTestHost.Companion.idle
import com.ralbetec.jalnoren.subscribe2.SubscribeTestHost.Companion.tap
import com.ralbetec.jalnoren.subscribe2.SubscribeTestHost.Companion.text
import com.ralbetec.jalnoren.subscribe2.bean.enums.SubscribeEventType
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeNetHelper
import com.ralbetec.jalnoren.subscribe2.manager.SubscribeManager
import com.ralbetec.jalnoren.subscribe2.ui.activity.UnionScribeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URI

/**
 * Every test resolves resources as for a landscape screen of 800 by 450 dp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h450dp-land")
class SubscribePageTest {
    private lateinit var host: SubscribeTestHost
    private lateinit var page: UnionScribeActivity
    /**
     * Stays null until openPage runs, which is why closePage uses safe calls.
     */
    private var pageController: ActivityController<UnionScribeActivity>? = null

    @Before
    fun setUp() {
        host = SubscribeTestHost().wire()
    }

    @After
    fun closePage() {
        pageController?.pause()?.stop()?.destroy()
    }

    /** Opens the page the way the game does, through SubscribeManager.toSubscribe. */
    private fun openPage() {
        // A bare FragmentActivity plays the game screen that calls toSubscribe.
        val game = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // "onVipResult" is the game callback name, so a successful payment later shows in
        // host.gameCallbacks as "onVipResult" to "success".
        SubscribeManager.toSubscribe(game, SubscribeSourceRouteBean("home"), "onVipResult")
        // toSubscribe starts the page with an Intent instead of returning it, so the test takes
        // that Intent from the game's shadow and builds the page from it, carrying whatever extras
        // toSubscribe put in.
        pageController = Robolectric.buildActivity(UnionScribeActivity::class.java, shadowOf(game).nextStartedActivity).setup()
        page = pageController!!.get()
        // Runs the work the page posted during setup before any assertion looks at the screen.
        idle()
    }

    /**
     * Plan rows in screen order; with the default order center data, index 0 is the monthly plan
     * and index 1 the yearly one, so destructuring into month and year needs at least two rows.
     */
    private fun plans() = page.findViewById<ViewGroup>(R.id.llPlansInfo).children.toList()

    private fun payButton() = page.findViewById<View>(R.id.llPay)

    private fun payButtonText() = page.text(R.id.tvPay)

    /**
     * Null when no dialog has been shown in the current test, which the network and empty-product
     * tests rely on.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog()

    @Test
    fun opensWithTwoPlansTheirPricesAndThePayButtonText() {
        openPage()
        val (month, year) = plans()
        assertEquals("Monthly", month.text(R.id.tvTitle))
        // The monthly plan has a free trial, so its description leads with the trial and then the
        // recurring $4.99.
        assertEquals("Free trial, then $4.99 per month", month.text(R.id.tvDes))
        assertEquals("Yearly", year.text(R.id.tvTitle))
        assertEquals("First year $19.99, then $39.99 per year", year.text(R.id.tvDes))
        assertEquals("-50%", year.text(R.id.tvTag))
        // $79.98 is the yearly $39.99 doubled, the price before the half-off cut that the -50% tag
        // shows.
        assertEquals("$79.98", year.text(R.id.tvOriginPrice))
        // The first plan starts selected, so the button speaks of its 7-day trial.
        assertEquals("Start 7-day free trial", payButtonText())
        // Merely opening the page already records a click event that carries CLICK's description.
        assertTrue(host.events.contains("click" to SubscribeEventType.CLICK.des))
        val welfare = page.findViewById<ViewGroup>(R.id.llWelfareContainer).children.map { it.text(R.id.tvWelfare) }
        assertEquals(listOf("Every game unlocked", "New episodes every week"), welfare.toList())
        // Two banner pages and two indicator dots come from the two default banners
        // SubscribeTestHost.banner() supplies.
        assertEquals(2, page.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        assertEquals(2, page.findViewById<ViewGroup>(R.id.bannerIndicator).childCount)
    }

    @Test
    fun tappingTheSecondPlanMovesTheSelectionAndTheButtonText() {
        openPage()
        val (month, year) = plans()
        // ivTag marks the selected row, and at first only the monthly row is selected.
        assertEquals(View.VISIBLE, month.findViewById<View>(R.id.ivTag).visibility)
        tap((year as ViewGroup).getChildAt(0))
        assertEquals(View.GONE, month.findViewById<View>(R.id.ivTag).visibility)
        assertEquals(View.VISIBLE, year.findViewById<View>(R.id.ivTag).visibility)
        // The button text follows the selected plan, and the yearly plan has no trial wording.
        assertEquals("Subscribe", payButtonText())
        // "102" is the goods id the click event reports for the yearly plan.
        assertTrue(host.events.contains("productClick" to "102"))
    }

    @Test
    fun aPaidPlanShowsTheSuccessDialogAndCallsTheGameBack() {
        openPage()
        // Set before the tap so the store answers this purchase as paid.
        GooglePlayStore.purchaseResult = Response.OK
        tap(payButton())
        val dialog = latestDialog()
        assertEquals("Subscription active", dialog.text(R.id.tvTitle))
        assertEquals("Log in", dialog.text(R.id.tvBtn))
        assertEquals(listOf("onVipResult" to "success"), host.gameCallbacks)
        assertEquals(1, host.paySuccesses)
        // The monthly SKU is the one owned because the monthly plan was still selected when pay
        // was tapped.
        assertEquals(listOf("jalnoren_subscribe_vip_month"), GooglePlayStore.ownedSkus())
        tap(dialog.findViewById(R.id.tvBtn))
        assertEquals(1, host.logins)
    }

    @Test
    fun aPaymentThatFailsShowsTheMatchingDialogWhoseButtonPaysAgain() {
        openPage()
        // Each store response is paired with the title and description its failure dialog must
        // show; the generic error and the cancel case share a title.
        val cases = listOf(
            Response.ERROR to listOf("Not completed", "The store could not complete the purchase."),
            Response.USER_CANCELED to listOf("Not completed", "The payment did not go through. Nothing was charged."),
            Response.SERVICE_UNAVAILABLE to listOf("Cannot reach the store", "The store cannot be reached right now."),
            Response.ITEM_ALREADY_OWNED to listOf("Already subscribed", "You are already subscribed to this plan.")
        )
        // Every round taps pay again and reads only the newest dialog, so dialogs from earlier
        // rounds do not affect the checks.
        for ((response, expected) in cases) {
            GooglePlayStore.purchaseResult = response
            tap(payButton())
            assertEquals(expected, listOf(latestDialog().text(R.id.tv_title), latestDialog().text(R.id.tv_des)))
            assertEquals("Try again", latestDialog().text(R.id.tv_btn))
        }
        assertTrue(host.gameCallbacks.isEmpty())
        GooglePlayStore.purchaseResult = Response.OK
        // The last failure dialog's button pays again; with the store now answering OK, the same
        // flow ends in the success dialog and one game callback.
        tap(latestDialog().findViewById(R.id.rl_btn))
        assertEquals("Subscription active", latestDialog().text(R.id.tvTitle))
        assertEquals(listOf("onVipResult" to "success"), host.gameCallbacks)
    }

    @Test
    fun restoreFindsNothingUntilAPlanIsPaid() {
        openPage()
        tap(page.findViewById(R.id.llRestore))
        assertEquals("No subscription was found to restore.", latestDialog().text(R.id.tv_des))
        assertEquals("OK", latestDialog().text(R.id.tv_btn))
        // Restoring with nothing owned shows an info dialog only and does not count as a restore
        // success.
        assertEquals(0, host.restores)

        GooglePlayStore.purchaseResult = Response.OK
        // Paying first leaves an owned SKU for the second restore to find.
        tap(payButton())
        tap(page.findViewById(R.id.llRestore))
        assertEquals(1, host.restores)
        assertEquals("Thank you! Every game is now unlocked.", latestDialog().text(R.id.tvDes))
        assertEquals(View.GONE, latestDialog().findViewById<View>(R.id.tvNextTime).visibility)
    }

    @Test
    fun withoutNetworkPayShowsTheNetErrorAndDoesNotPay() {
        openPage()
        // With no active network the page sees no connection; purchaseResult is still OK, so the
        // assertions show that pay stops before reaching the store.
        shadowOf(page.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        GooglePlayStore.purchaseResult = Response.OK
        tap(payButton())
        assertEquals(page.getString(R.string.union_subs_net_error), ShadowToast.getTextOfLatestToast())
        assertEquals(1, host.noNetSounds)
        assertNull(latestDialog())
        assertTrue(GooglePlayStore.ownedSkus().isEmpty())
    }

    @Test
    fun withoutProductsThePageShowsEmptyAndRetryReloads() {
        // Empties the packages and rebuilds the manager, so the page opened next finds no plans.
        OrderCenter.vipPackages.clear()
        SubscribeManager.build()
        openPage()
        assertEquals("No plans are available right now.", page.text(R.id.hint_text))
        assertTrue(plans().isEmpty())
        tap(payButton())
        assertNull(latestDialog())

        // Brings the default packages back; retry then reloads them without reopening the page.
        OrderCenter.reset()
        tap(page.findViewById(R.id.retry))
        assertEquals(2, plans().size)
        // layEmpty sits two levels inside the empty-state container, and that container must be
        // hidden once plans load.
        assertEquals(View.GONE, (page.findViewById<View>(R.id.layEmpty).parent.parent as View).visibility)
    }

    @Test
    fun feedbackFromAFailedPaymentReachesTheFeedbackServer() {
        // the App's setting names the server, which runs on this machine
        val server = FeedbackServer.start(URI(SubscribeNetHelper.feedbackBaseUrl).port)
        // Stopping the server in finally frees its port even when an assertion fails.
        try {
            openPage()
            // wire() leaves the store answering unpaid, so this pay fails and opens the failure
            // dialog with its feedback link.
            tap(payButton())
            tap(latestDialog().findViewById(R.id.tv_feedback))
            val feedback = latestDialog()
            tap(feedback.findViewById(R.id.rl_btn)) // no description: refused, nothing sent
            assertEquals(page.getString(R.string.union_subs_feedback_des_hint), ShadowToast.getTextOfLatestToast())
            assertTrue(feedback.isShowing && server.received.isEmpty())
            feedback.findViewById<EditText>(R.id.etDes).setText("The payment page closed by itself")
            feedback.findViewById<EditText>(R.id.etContact).setText("parent@example.com")
            // 33 is the length of the description typed above, counted against a limit of 200.
            assertEquals("33/200", feedback.text(R.id.tvNumberWords))
            tap(feedback.findViewById(R.id.rl_btn))
            val thanks = page.getString(R.string.union_subs_feedback_sent)
            // The report is sent asynchronously, so the test waits up to 100 rounds of 50 ms
            // (about 5 seconds), draining the looper each round until the thank-you toast appears.
            for (i in 0 until 100) {
                if (ShadowToast.getTextOfLatestToast() == thanks) break
                Thread.sleep(50)
                idle()
            }
            assertEquals(thanks, ShadowToast.getTextOfLatestToast())
            assertFalse(feedback.isShowing)
            // single() also proves that exactly one report arrived.
            assertEquals("The payment page closed by itself", server.received.single()["content"].asString)
            assertEquals("parent@example.com", server.received.single()["contact"].asString)
        } finally {
            server.stop()
        }
    }
}
