package com.jalnoren.helper

import com.jalnoren.managers.JalnorenPayManager
import com.jalnoren.utils.BBCommonHelp

/**
 * Both checks ask JalnorenPayManager for the purchases on every call; nothing is cached.
 */
object BBPayHelper {
    /**
     * Kept in memory only, so each process starts as no union VIP.
     */
    private var isUnionVip = false

    /** A member: a union VIP, or someone owning a subscription (in the store or on the account). */
    @JvmStatic
    fun isMembers(): Boolean = isUnionVip || JalnorenPayManager.queryPurchases().any { BBCommonHelp.isSubScribeSku(it.sku) }

    @JvmStatic
    fun setIsUnionVip(isUnionVip: Boolean) {
        this.isUnionVip = isUnionVip
    }

    /** Paid: a union VIP, or owning any purchase (a subscription among them). */
    @JvmStatic
    fun isPaid(): Boolean = isUnionVip || JalnorenPayManager.queryPurchases().isNotEmpty()
}
