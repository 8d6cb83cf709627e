/*
 * Checks the subscribe module's smaller pieces one at a time. These are the price rules of
 * SubscribeProductGoogleBean, how UnionSubsPlanItemLayout renders a product, how SubResultBean
 * turns a pay status into a report and a dialog, and when SubscribeBaseLoadingView animates. The
 * helpers phase, google and config build beans from plain numbers, and item renders one plan row
 * from them; prices are in micros, so 4_990_000 is $4.99. setUp wires a SubscribeTestHost first,
 * so events, pay successes and dialogs land where the tests can read them.
 */
package com.ralbetec.jalnoren.subscribe2

import android.app.Activity
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe2.SubscribeTestHost.Companion.idle
import com.ralbetec.jalnoren.subscribe2.SubscribeTestHost.Companion.tap
import com.ralbetec.jalnoren.subscribe2.SubscribeTestHost.Companion.text
import com.ralbetec.jalnoren.subscribe2.bean.SubResultBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductConfigBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductGoogleBean.PricingPhasesBean
import com.ralbetec.jalnoren.subscribe2.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe2.ui.widget.SubscribeBaseLoadingView
import com.ralbetec.jalnoren.subscribe2.ui.widget.UnionSubsPlanItemLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SubscribeRulesTest {
    private lateinit var host: SubscribeTestHost

    @Before
    fun setUp() {
        host = SubscribeTestHost().wire()
    }

    /**
     * Takes a price in micros, an ISO 8601 period such as P1W or P1Y, and a cycle count; in these
     * tests 0 cycles marks the recurring phase and 1 a single intro or trial phase.
     */
    private fun phase(micros: Long, period: String, cycles: Int) = PricingPhasesBean(null, "USD", micros, cycles, period)

    /**
     * current is the phase charged now and original the phase after it. original defaults to
     * current, so a single argument gives a plain recurring plan.
     */
    private fun google(current: PricingPhasesBean?, original: PricingPhasesBean? = current) =
        SubscribeProductGoogleBean("sku", "sku", "Plan", "Described by the store", null, current, original, null)

    /**
     * Renders one plan row, not selected. A null google leaves the product unpriced, which the row
     * shows as loading.
     */
    private fun item(google: SubscribeProductGoogleBean?, config: SubscribeProductConfigBean? = null): View {
        val bean = SubscribeProductBean(VipPackageInfoBean(7, "Plan", "sku"))
        google?.let(bean::setProductGoogle)
        config?.let(bean::setProductConfig)
        return UnionSubsPlanItemLayout(RuntimeEnvironment.getApplication()).apply { setData(bean, false) }
    }

    /**
     * tagShowType chooses the kind of tag; discountValue, showOriginPrice and tagText feed the tag
     * text and the original-price label.
     */
    private fun config(tagShowType: Int?, discount: Int? = null, showOriginPrice: Boolean = false, tagText: String? = null) =
        SubscribeProductConfigBean().apply {
            this.tagShowType = tagShowType
            discountValue = discount
            this.showOriginPrice = showOriginPrice
            this.tagText = tagText
        }

    @Test
    fun googleBeanTrialFirstPurchaseAndPeriodRules() {
        // A free week (price 0, P1W, one cycle) before $4.99 monthly counts as a seven-day trial,
        // not as a first-purchase offer.
        val sevenDays = google(phase(0, "P1W", 1), phase(4_990_000, "P1M", 0))
        assertTrue(sevenDays.freeTrial && sevenDays.isSevenDayFree() && !sevenDays.isThreeDayFree())
        assertFalse(sevenDays.getFirstPurchase())
        // With a free current phase, the displayed period and price come from the original phase,
        // P1M at 4_990_000.
        assertEquals("P1M", sevenDays.getBillingPeriodDisplay())
        assertEquals(4_990_000L, sevenDays.getPriceAmountMicrosDisplay())
        assertEquals(true, sevenDays.isMonth())
        assertEquals(false, sevenDays.isYear())

        val threeDays = google(phase(0, "P3D", 1), phase(39_990_000, "P1Y", 0))
        assertTrue(threeDays.isThreeDayFree() && !threeDays.isSevenDayFree() && threeDays.isYear() == true)
        // Two free weeks are still a trial but not the seven-day kind, since 2 × P1W is fourteen
        // days.
        val trialOverTwoWeeks = google(phase(0, "P1W", 2), phase(4_990_000, "P1M", 0))
        assertTrue(trialOverTwoWeeks.freeTrial)
        assertFalse(trialOverTwoWeeks.isSevenDayFree() || trialOverTwoWeeks.getFirstPurchase())

        // original is passed as null, so the display falls back to the current phase's P1W and
        // 1_990_000.
        val weekly = google(phase(1_990_000, "P1W", 0), null)
        assertFalse(weekly.freeTrial)
        assertEquals("P1W", weekly.getBillingPeriodDisplay())
        assertEquals(1_990_000L, weekly.getPriceAmountMicrosDisplay())

        // A paid first year at 19.99 before 39.99 is a first-purchase offer, not a trial, and it
        // displays the intro price.
        val introYear = google(phase(19_990_000, "P1Y", 1), phase(39_990_000, "P1Y", 0))
        assertTrue(introYear.getFirstPurchase() && !introYear.freeTrial)
        assertEquals(19_990_000L, introYear.getPriceAmountMicrosDisplay())

        // P3M counts as a month period, and with a single phase there is no first-purchase offer.
        val quarter = google(phase(9_990_000, "P3M", 0))
        assertFalse(quarter.getFirstPurchase())
        assertEquals(true, quarter.isMonth())

        // Without any pricing, the period checks return null rather than false.
        val unpriced = google(null)
        assertNull(unpriced.isMonth())
        assertNull(unpriced.isYear())
        assertFalse(unpriced.freeTrial || unpriced.getFirstPurchase())
    }

    @Test
    fun planItemDescribesFirstPurchaseTrialPeriodOrTheStoreText() {
        val firstYear = item(google(phase(19_990_000, "P1Y", 1), phase(39_990_000, "P1Y", 0)))
        assertEquals("First year $19.99, then $39.99 per year", firstYear.text(R.id.tvDes))
        // The colour spans start at 11 and 24, where "$19.99" and "$39.99" begin in "First year
        // $19.99, then $39.99 per year", so both prices are coloured.
        val spans = (firstYear.findViewById<android.widget.TextView>(R.id.tvDes).text as Spanned)
            .let { s -> s.getSpans(0, s.length, ForegroundColorSpan::class.java).map { s.getSpanStart(it) } }
        assertEquals(listOf(11, 24), spans)

        // A three-day trial gets the same trial wording as a seven-day one.
        assertEquals("Free trial, then $4.99 per month", item(google(phase(0, "P3D", 1), phase(4_990_000, "P1M", 0))).text(R.id.tvDes))
        assertEquals("$39.99 / year", item(google(phase(39_990_000, "P1Y", 0))).text(R.id.tvDes))
        // P3M is described as a quarter.
        assertEquals("$9.99 / quarter", item(google(phase(9_990_000, "P3M", 0))).text(R.id.tvDes))
        assertEquals("$4.99 / month", item(google(phase(4_990_000, "P1M", 0))).text(R.id.tvDes))
        // isShowDesc makes the row show the store's own description instead of the built price
        // text.
        val shown = config(null).apply { isShowDesc = true }
        assertEquals("Described by the store", item(google(phase(4_990_000, "P1M", 0)), shown).text(R.id.tvDes))

        // Without Google data the row shows its loading view and hides the description.
        val loading = item(null)
        assertEquals(View.VISIBLE, loading.findViewById<View>(R.id.loading).visibility)
        assertEquals(View.GONE, loading.findViewById<View>(R.id.tvDes).visibility)
    }

    @Test
    fun planItemTagAndOriginalPriceFollowTheConfig() {
        val year = google(phase(39_990_000, "P1Y", 0))
        // Without a config no tag is shown.
        assertEquals(View.GONE, item(year).findViewById<View>(R.id.llTag).visibility)
        // Tag type 2 shows -50% when no discount is set, and a discount value of 70 shows -30%,
        // which is 100 minus the value.
        assertEquals("-50%", item(year, config(2)).text(R.id.tvTag))
        assertEquals("-30%", item(year, config(2, 70)).text(R.id.tvTag))
        // Type 3 shows tagText as given, while type 1 hides the tag even when tagText is set.
        assertEquals("Best value", item(year, config(3, tagText = "Best value")).text(R.id.tvTag))
        assertEquals(View.GONE, item(year, config(1, tagText = "Best value")).findViewById<View>(R.id.llTag).visibility)

        // The original price stays hidden unless showOriginPrice is set.
        assertEquals(View.GONE, item(year, config(2)).findViewById<View>(R.id.tvOriginPrice).visibility)
        // With type 2 and value 30, the expected original is 39.99 / 0.70 = 57.128…, shown as
        // $57.13. With type 3 and the same value 30, the expected $79.98 is 39.99 × 2.
        assertEquals("$57.13", item(year, config(2, 30, showOriginPrice = true)).text(R.id.tvOriginPrice))
        assertEquals("$79.98", item(year, config(3, 30, showOriginPrice = true)).text(R.id.tvOriginPrice))
    }

    @Test
    fun subResultBeanRoutesEachStatusToItsReportAndDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var retries = 0
        // Each call builds a fresh result for goods 102 at $39.99 and runs one status; the
        // callback counts taps on the dialog's retry button.
        fun handle(status: SubscribePayStatus, message: String) = SubResultBean.init("102", "Yearly", "USD", "39.99", message, activity)
            .setCallback { retries++ }.handler(status)

        handle(SubscribePayStatus.SUCCESS, "")
        assertEquals(1, host.paySuccesses)
        assertEquals("Subscription active", ShadowDialog.getLatestDialog().text(R.id.tvTitle))
        // The success event reports the paid price.
        assertEquals("success" to "39.99", host.events.last())

        val successDialog = ShadowDialog.getLatestDialog()
        // A verify failure opens no new dialog, so the success dialog is still the latest; the
        // fail event carries the message that was passed in.
        handle(SubscribePayStatus.VERIFY_FAIL, "Receipt rejected")
        assertSame(successDialog, ShadowDialog.getLatestDialog())
        assertEquals("fail" to "Receipt rejected", host.events.last())

        handle(SubscribePayStatus.FAIL, "")
        // A plain failure with an empty message shows PAY_FAIL's own text.
        assertEquals(SubscribeActionType.PAY_FAIL.getDes(), ShadowDialog.getLatestDialog().text(R.id.tv_des))
        handle(SubscribePayStatus.NO_CONNECTED, "Offline")
        // No connection uses the passed message as the description.
        assertEquals(listOf("Cannot reach the store", "Offline"), listOf(ShadowDialog.getLatestDialog().text(R.id.tv_title), ShadowDialog.getLatestDialog().text(R.id.tv_des)))
        handle(SubscribePayStatus.CANCEL, "ignored")
        // Cancel ignores the passed message, and the fail event carries CANCEL's description
        // instead.
        assertEquals("The payment did not go through. Nothing was charged.", ShadowDialog.getLatestDialog().text(R.id.tv_des))
        assertEquals("fail" to SubscribeActionType.CANCEL.getDes(), host.events.last())
        handle(SubscribePayStatus.HAVE_SUBSCRIBED, "")
        assertEquals("You are already subscribed to this plan.", ShadowDialog.getLatestDialog().text(R.id.tv_des))

        // Tapping the retry button of the already-subscribed dialog runs the callback once.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_btn))
        assertEquals(1, retries)
        val shown = ShadowDialog.getLatestDialog()
        // With a null activity no dialog appears, so the latest dialog after idling is still the
        // one shown before.
        SubResultBean.init("102", "Yearly", "USD", "39.99", "", null).handler(SubscribePayStatus.FAIL)
        idle()
        assertSame(shown, ShadowDialog.getLatestDialog())
    }

    @Test
    fun loadingDotsStopWhenTheViewLeavesTheWindowAndGoOnWhenItComesBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loading = SubscribeBaseLoadingView(activity).also { activity.setContentView(it) }
        val dots = loading.findViewById<TextView>(R.id.loading_text_point)
        // Clears the dots, then sleeps 20 ms and drains the main looper in turns until text
        // appears or the wall-clock budget runs out; true means at least one tick landed.
        fun ticksWithin(millis: Long): Boolean {
            dots.text = ""
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end && dots.text.isEmpty()) {
                Thread.sleep(20)
                idle()
            }
            return dots.text.isNotEmpty()
        }
        loading.showLoading()
        // Five seconds is the budget for a tick to appear while attached.
        assertTrue(ticksWithin(5000))
        val parent = loading.parent as ViewGroup
        parent.removeView(loading)
        idle()
        // After detaching, 700 ms pass with no new dots.
        assertFalse(ticksWithin(700))
        parent.addView(loading)
        // Re-attaching resumes the ticks without another call to showLoading.
        assertTrue(ticksWithin(5000))
    }
}
