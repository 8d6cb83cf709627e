package com.ralbetec.android.googleplay

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/**
 * Stand-in for the Google Play store (outside service): the product catalogue with its prices and
 * billing periods, and what the store answers. It answers unpaid: nothing is owned, and a purchase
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
        "jalnoren_vip_month" to Product(
            "jalnoren_vip_month", "Monthly", "All games, renewed every month", "USD",
            listOf(Phase(0, "P1W", 1), Phase(4_990_000, "P1M", 0))
        ),
        "jalnoren_vip_year" to Product(
            "jalnoren_vip_year", "Yearly", "All games, renewed every year", "USD",
            listOf(Phase(19_990_000, "P1Y", 1), Phase(39_990_000, "P1Y", 0))
        )
    )

    /** What the next purchases answer. */
    @JvmStatic
    var purchaseResult = Response.ERROR

    private val owned = LinkedHashSet<String>()

    @JvmStatic
    fun ownedSkus(): List<String> = owned.toList()

    /** Buys sku: an owned or unknown sku is refused, otherwise purchaseResult, and OK makes it owned. */
    @JvmStatic
    fun purchase(sku: String?): Response {
        if (sku in owned) return Response.ITEM_ALREADY_OWNED
        if (sku == null || sku !in catalogue) return Response.ERROR
        val result = purchaseResult
        if (result == Response.OK) owned.add(sku)
        return result
    }

    /** Back to unpaid: nothing owned, purchases fail. */
    @JvmStatic
    fun reset() {
        owned.clear()
        purchaseResult = Response.ERROR
    }
}
