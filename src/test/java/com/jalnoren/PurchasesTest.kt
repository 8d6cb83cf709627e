/*
 * Robolectric tests of JalnorenPayManager and the account purchase protocol. Before each test,
 * GooglePlayStore is reset and the account's VIP goods are emptied, so store results depend only
 * on what the test sets up. The tests cover an in-app purchase end to end, how the store list and
 * the account list merge, SKU details sent to the game, the throttles on asynchronous purchase
 * queries, and the purchase type read from remote config. Results that arrive later are read from
 * the last game callback after the main looper has run.
 */
package com.jalnoren

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import com.jalnoren.app.App
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.JalnorenPayManager
import com.jalnoren.managers.PayListener
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugins.interfaces.IPay
import com.ralbetec.android.googleplay.GooglePlayStore
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import com.ralbetec.jalnoren.engine.EngineMessageManager
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.VipGoodsBean
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import rx.Observer
import java.time.Duration

/** The managers run on Robolectric's clock here, so that their time windows can be walked through. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.jalnoren.managers"])
class PurchasesTest {
    @Before
    fun setUp() {
        // The store's result and its owned SKUs start fresh here. A purchase only succeeds once a
        // test sets purchaseResult to OK.
        GooglePlayStore.reset()
        AccountManager.getData().setVipGoodsList(emptyList())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The most recent message sent to the game, as a list of its event name, the RESULT key and
     * its payload.
     */
    private fun lastGameCallback() = EngineMessageManager.getGameCallbacks().last().toList()

    /** The game's in-app purchase, sent as the game sends it, through the game-pay plug-in the App registered. */
    @Test
    fun inAppPurchaseTellsTheGameHowItEnded() {
        fun call(protocol: String) = EngineMessageManager.dispatchProtocol(protocol)
        assertEquals("true", call("jalnoren://account/isSupportInApp"))
        // The protocol call answers success at once, and the outcome reaches the game later, so
        // the looper is idled before it is read. With the reset store result the purchase fails
        // and nothing is owned.
        assertEquals("success", call("""jalnoren://account/inAppPurchase?{"moduleId":"farm"}"""))
        idle()
        assertEquals(listOf("CAMERA_CALLBACK_PAY_FAIL", "RESULT", ""), lastGameCallback())
        assertEquals(emptyList<String>(), GooglePlayStore.ownedInAppSkus())

        GooglePlayStore.purchaseResult = GooglePlayStore.Response.OK
        // Module planets is sold under the SKU jalnoren_module_space as a forever purchase, as the
        // callback payload and the owned list both show.
        assertEquals("success", call("""jalnoren://account/inAppPurchase?{"moduleId":"planets"}"""))
        idle()
        assertEquals(listOf("CAMERA_CALLBACK_PAY_SUCCEED", "RESULT", """{"paySType":"forever"}"""), lastGameCallback())
        assertEquals(listOf("jalnoren_module_space"), GooglePlayStore.ownedInAppSkus())
    }

    @Test
    fun queryPurchasesKeepsTheStoreOrderAndTheAccountWinsPerSku() {
        GooglePlayStore.purchaseResult = GooglePlayStore.Response.OK
        // The two store purchases and the two account goods overlap on jalnoren_module_space. The
        // merged list keeps the store order, appends the SKUs only the account has, and takes the
        // account's name for the shared SKU.
        GooglePlayStore.purchase("jalnoren_module_farm")
        GooglePlayStore.purchase("jalnoren_module_space")
        AccountManager.getData().setVipGoodsList(listOf(
            VipGoodsBean("jalnoren_module_space", "Space Trip (account)", listOf("space")),
            VipGoodsBean("jalnoren_subscribe_vip_year", "Yearly (account)", emptyList())
        ))
        val purchases = JalnorenPayManager.queryPurchases()
        assertEquals(listOf("jalnoren_module_farm", "jalnoren_module_space", "jalnoren_subscribe_vip_year"), purchases.map { it.sku })
        assertEquals(listOf("Farm Friends", "Space Trip (account)", "Yearly (account)"), purchases.map { it.name })
    }

    @Test
    fun skuDetailsComeFromTheShop() {
        // The details reach the game as a JSON array in a callback after the looper runs, with the
        // price formatted like $1.99.
        JalnorenPayManager.getSkuDetails(listOf("jalnoren_module_farm"))
        idle()
        assertEquals(listOf("CAMERA_CALLBACK_SKU_DETAILS", "RESULT", """[{"sku":"jalnoren_module_farm","title":"Farm Friends","price":"$1.99"}]"""),
            lastGameCallback())
    }

    /** The game-pay plug-in, as a test stands it in: it counts the asynchronous queries. */
    private class GamePay : BaseAppModule(App.get()), IPay {
        /**
         * Incremented on every asynchronous query the manager lets through; the time-window test
         * reads it after each call.
         */
        var asyncQueries = 0
        override fun getModuleImpl(): Any = this
        override fun getModuleName() = "GamePay"
        override fun queryPurchases() = emptyList<OwnPurchaseBean>()
        override fun getSkuDetails(skuList: List<String>, listener: (List<SkuDetailBean>) -> Unit) {}
        override fun createPayMethodData(id: String): PayMethodData? = null
        override fun pay(data: PayMethodData, listener: PayListener) {}
        /**
         * Answers at once with an empty list, so every query the manager lets through completes
         * right away.
         */
        override fun queryPurchasesAsync(listener: Observer<in List<OwnPurchaseBean>?>) {
            asyncQueries++
            listener.onNext(emptyList())
        }
    }

    @Test
    fun purchaseQueriesKeepTheirTimeWindows() {
        // Registered with ModuleManager so that the pay manager's asynchronous queries reach this
        // plug-in and are counted.
        val gamePay = GamePay().also { ModuleManager.register(it) }
        // Moves Robolectric's clock forward, runs one query and returns how many queries have got
        // through so far.
        fun after(seconds: Long, query: () -> Unit): Int {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds))
            query()
            return gamePay.asyncQueries
        }
        val resume = { JalnorenPayManager.queryPurchasesAsync4Resume() }
        // An hour after start, the first resume query passes. 45 s later it is refused, and after
        // 16 s more (61 s since the last pass) the next one passes.
        assertEquals(1, after(3600, resume))
        assertEquals(1, after(45, resume)) // 60 s on a device with memory to spare
        assertEquals(2, after(16, resume))
        // On a low-RAM device the resume window shrinks to 30 s, so a query after 31 s passes and
        // one after 29 s is refused.
        shadowOf(App.get().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setIsLowRamDevice(true)
        assertEquals(3, after(31, resume)) // 30 s when memory is limited
        assertEquals(3, after(29, resume))

        val async = { JalnorenPayManager.queryPurchasesAsync() }
        // The plain asynchronous query has its own window. It passes at once, even right after a
        // resume query; it is refused 29 s later and passes at 31 s.
        assertEquals(4, after(0, async))
        assertEquals(4, after(29, async)) // once per 30 s
        assertEquals(5, after(2, async))
    }

    @Test
    fun purchaseTypesFromRemoteConfigAndTheirNames() {
        // Without remote config, the type is oneDay and the unlock time is 10.
        assertEquals("oneDay", JalnorenPayManager.getPurchaseType())
        assertEquals(10L, JalnorenPayManager.getUnlockTime())
        val config = ConfigManager.getInstance()
        // The values are set as JSON strings, and the unlock time comes back parsed to a Long. The
        // finally block clears both, so later tests see the defaults again.
        config.setConfig("matrix_Overseas_Reward_Config", "rewardType", "\"timeLimit\"")
        config.setConfig("matrix_Overseas_Reward_Config", "unlockTime", "\"25\"")
        try {
            assertEquals("timeLimit", JalnorenPayManager.getPurchaseType())
            assertEquals(25L, JalnorenPayManager.getUnlockTime())
        } finally {
            config.setConfig("matrix_Overseas_Reward_Config", "rewardType", null)
            config.setConfig("matrix_Overseas_Reward_Config", "unlockTime", null)
        }
        // Each of the first five types maps to its display name, while timeUnlock and other come
        // back unchanged.
        assertEquals(listOf("永久", "无广告", "单次", "一天", "限时免费", "timeUnlock", "other"),
            listOf("forever", "none", "once", "oneDay", "timeLimit", "timeUnlock", "other").map(JalnorenPayManager::getPurchaseTypeName))
    }
}
