package com.ralbetec.android.googleplay

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/**
 * Stand-in for the Google Play store (outside service): the product catalogue with its prices and
 * billing periods (subscriptions) and the one-time products (game modules), and what the store answers. It answers unpaid: nothing is owned, and a purchase
 * fails (ERROR) until a test's own call sets purchaseResult; a restore finds only what a purchase
 * here has bought. The app's billing bridges (the subscription module's ISubscribePay, the
 * purchases, shop and pay-view modules) all read this one store.
 */
object GooglePlayStore {
    enum class Response(val message: String) {
        OK(""),
        USER_CANCELED("The purchase was canceled."),
        ERROR("The store could not complete the purchase."),
        SERVICE_UNAVAILABLE("The store cannot be reached right now."),
        ITEM_ALREADY_OWNED("This subscription is already owned.")
    }

    /** One pricing phase; cycles = 0 means it renews until canceled. Periods are ISO 8601 (P1W, P1M, P1Y). */
    class Phase(val priceMicros: Long, val period: String, val cycles: Int) {
        fun formattedPrice(currency: String): String = NumberFormat.getCurrencyInstance().run {
            this.currency = Currency.getInstance(currency)
            format(BigDecimal.valueOf(priceMicros, 6))
        }
    }

    /** A subscription; its phases in billing order, the last one being the base (renewing) price. */
    class Product(val sku: String, val name: String, val description: String, val currency: String, val phases: List<Phase>) {
        val basePhase: Phase get() = phases.last()
    }

    @JvmStatic
    val catalogue: Map<String, Product> = linkedMapOf(
        "jalnoren_subscribe_vip_month" to Product(
            "jalnoren_subscribe_vip_month", "Monthly", "All games, renewed every month", "USD",
            listOf(Phase(0, "P1W", 1), Phase(4_990_000, "P1M", 0))
        ),
        "jalnoren_subscribe_vip_year" to Product(
            "jalnoren_subscribe_vip_year", "Yearly", "All games, renewed every year", "USD",
            listOf(Phase(19_990_000, "P1Y", 1), Phase(39_990_000, "P1Y", 0))
        )
    )

    /** A one-time product: a game module bought for good (in-app), unlocking the modules it names. */
    class InAppProduct(val sku: String, val name: String, val currency: String, val priceMicros: Long, val moduleIDList: List<String>) {
        val price: String get() = Phase(priceMicros, "", 1).formattedPrice(currency)
    }

    @JvmStatic
    val inAppCatalogue: Map<String, InAppProduct> = linkedMapOf(
        "jalnoren_module_farm" to InAppProduct("jalnoren_module_farm", "Farm Friends", "USD", 1_990_000, listOf("farm")),
        "jalnoren_module_space" to InAppProduct("jalnoren_module_space", "Space Trip", "USD", 2_990_000, listOf("space", "planets"))
    )

    /** What the next purchases answer. */
    @JvmStatic
    var purchaseResult = Response.ERROR

    /** What is owned: sku to the order id of the purchase that bought it. */
    private val owned = LinkedHashMap<String, String>()
    private val ownedInApp = LinkedHashMap<String, String>()
    private var orders = 0

    /** The subscriptions owned. */
    @JvmStatic
    fun ownedSkus(): List<String> = owned.keys.toList()

    /** The one-time products owned. */
    @JvmStatic
    fun ownedInAppSkus(): List<String> = ownedInApp.keys.toList()

    /** The order id of the purchase that bought sku (unique in the process), or null when it is not owned. */
    @JvmStatic
    fun orderId(sku: String): String? = owned[sku] ?: ownedInApp[sku]

    /** Buys sku: an owned or unknown sku is refused, otherwise purchaseResult, and OK makes it owned under a new order. */
    @JvmStatic
    fun purchase(sku: String?): Response {
        val into = if (sku in inAppCatalogue) ownedInApp else owned
        if (sku in into) return Response.ITEM_ALREADY_OWNED
        if (sku == null || (sku !in catalogue && sku !in inAppCatalogue)) return Response.ERROR
        val result = purchaseResult
        if (result == Response.OK) into[sku] = "GPA." + ++orders
        return result
    }

    /** Back to unpaid: nothing owned, purchases fail. */
    @JvmStatic
    fun reset() {
        owned.clear()
        ownedInApp.clear()
        purchaseResult = Response.ERROR
    }
}
