/*
 * Robolectric tests of the account route protocol as dispatched by EngineMessageManager. Each test
 * gets a freshly set up HomeActivity, with Once flags, the store, user data and VIP goods all
 * cleared. The first test walks the successful routes: account info, login, membership, the shop,
 * goods detail, agreements and the member center. The second covers the error answers and the 500
 * ms repeat guard.
 */
package com.jalnoren

import android.app.AlertDialog
import android.os.Looper
import com.jalnoren.activity.CommonWebViewActivity
import com.jalnoren.activity.HomeActivity
import com.ralbetec.android.googleplay.GooglePlayStore
import com.ralbetec.jalnoren.engine.EngineMessageManager
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.LoginDialog
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.subscribe2.ui.activity.UnionScribeActivity
import jonathanfinerty.once.Once
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The game's route commands, sent the way the game sends them: through the engine's protocol handler. */
@RunWith(RobolectricTestRunner::class)
class RouteCommandsTest {
    /**
     * Set up anew in setUp; the activities it starts are read from its shadow.
     */
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        Once.clearAll()
        GooglePlayStore.reset()
        AccountManager.getAccountBusiness().clearUserData()
        AccountManager.getData().setVipGoodsList(emptyList())
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Runs even when a test fails partway, so a VIP flag set to true never carries over into
        // the next test.
        call("""jalnoren://account/setUnionVip?{"isVip":false}""")
    }

    private fun call(protocol: String) = EngineMessageManager.dispatchProtocol(protocol)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Takes and removes the next started intent, so each call returns the intent after the one
     * read before.
     */
    private fun nextStarted() = shadowOf(home).nextStartedActivity

    @Test
    fun gameRouteCallsAnswer() {
        // account info
        assertEquals("""{"Channel":"A001","Platform":"Android"}""",
            call("""jalnoren://account/getBaseHeadInfo?{"headKeys":["Channel","Platform"]}"""))
        // User data is fresh, so the user is not logged in, and the login route only opens the
        // dialog.
        assertEquals("false", call("jalnoren://account/isLogin"))

        // login UI
        assertEquals("success", call("jalnoren://account/login"))
        assertTrue(ShadowDialog.getLatestDialog() is LoginDialog)

        // membership: the union VIP flag, or a subscription bought in the store
        assertEquals("false", call("jalnoren://account/isMembers"))
        // The VIP flag alone makes isMembers true. Once the flag is cleared, a store subscription
        // SKU alone does the same.
        assertEquals("success", call("""jalnoren://account/setUnionVip?{"isVip":true}"""))
        assertEquals("true", call("jalnoren://account/isMembers"))
        call("""jalnoren://account/setUnionVip?{"isVip":false}""")
        GooglePlayStore.purchaseResult = GooglePlayStore.Response.OK
        GooglePlayStore.purchase("jalnoren_subscribe_vip_month")
        assertEquals("true", call("jalnoren://account/isMembers"))

        // pay and shop: the shop sells a module, which the list of purchases then holds
        GooglePlayStore.purchaseResult = GooglePlayStore.Response.OK
        // The shop opens as an AlertDialog. Clicking its first item buys jalnoren_module_farm,
        // because purchaseResult was set to OK just before.
        assertEquals("success", call("jalnoren://account/openGoodsPage"))
        val shop = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(shop).clickOnItem(0)
        idle()
        assertTrue(call("jalnoren://account/alreadyPayList")!!.contains(""""sku":"jalnoren_module_farm""""))
        // goods named by their module alone: the product that holds the module
        assertEquals("success", call("""jalnoren://account/openGoodsDetail?{"moduleId":"space","propsTotalNum":1}"""))
        val goods = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        assertEquals(1, goods.count)
        assertTrue(goods.getItem(0).toString().startsWith("Space Trip"))

        // agreements
        assertEquals("true", call("""jalnoren://account/showPrivacyAgreement?{"isVertical":true}"""))
        // The privacy route returns true at once and starts the web activity with the agreement
        // address as its url extra.
        val agreement = nextStarted()
        assertEquals(CommonWebViewActivity::class.java.name, agreement.component!!.className)
        assertEquals("https://agreement.example/privacy.html", agreement.getStringExtra("url"))

        // member center
        assertEquals("success", call("""jalnoren://account/toMemberCenter?{"source":"home","name":"banner"}"""))
        assertEquals(UnionScribeActivity::class.java.name, nextStarted().component!!.className)

        // a required parameter missing
        assertEquals("param_error", call("""jalnoren://account/showPay?{"payPlansId":"farm","payPlansPrice":"$1.99"}"""))
    }

    @Test
    fun routeParameterErrors() {
        // A missing interface path, broken JSON, an empty moduleId and openGoodsDetail without a
        // moduleId all answer format_error. An unknown route answers fail, an unknown interface
        // answers null, and a missing required parameter answers param_error.
        assertEquals("format_error", call("jalnoren://account"))
        assertEquals("format_error", call("""jalnoren://account/isLogin?{"broken":"""))
        assertEquals("fail", call("jalnoren://nosuch/isLogin"))
        assertNull(call("jalnoren://account/noSuchInterface"))
        assertEquals("param_error", call("jalnoren://account/sysInAppOrder"))
        assertEquals("format_error", call("""jalnoren://account/inAppPurchase?{"moduleId":""}"""))
        assertEquals("format_error", call("""jalnoren://account/openGoodsDetail?{"propsTotalNum":2}"""))

        // a repeat inside 500 ms is refused
        assertEquals("success", call("jalnoren://account/openGoodsPage"))
        assertEquals("fail", call("jalnoren://account/openGoodsPage"))
        // Waits 510 ms of real time, just past the 500 ms window, before the same route succeeds
        // again.
        Thread.sleep(510)
        assertEquals("success", call("jalnoren://account/openGoodsPage"))
    }
}
