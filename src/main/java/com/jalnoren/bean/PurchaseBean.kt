package com.jalnoren.bean

/** A store purchase by kind: "subs" (a subscription) or "inapp". */
class PurchaseBean(val sku: String?, val type: String) {
    companion object {
        /**
         * Only subscriptions get a factory; an in-app bean uses the constructor.
         */
        fun createSubs(sku: String?) = PurchaseBean(sku, "subs")
    }
}
