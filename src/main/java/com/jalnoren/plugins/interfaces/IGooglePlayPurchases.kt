package com.jalnoren.plugins.interfaces

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.managers.PayListener
import com.jalnoren.managers.paymethod.PayMethodData
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import rx.Observer

/** The store's purchases module ("GooglePlayPurchases"). */
interface IGooglePlayPurchases {
    /** What the store says is owned. */
    fun queryPurchases(): List<OwnPurchaseBean>

    /** The receipts of purchases in force. */
    fun getActivityReceipts(): List<PurchasedBean>

    /** The receipts of purchases that expired. */
    fun getHistoryReceipts(): List<PurchasedBean>

    /**
     * The expired receipts, delivered to the observer instead of returned.
     */
    fun getHistoryReceipts(observer: Observer<List<PurchasedBean>>)

    fun pay(data: PayMethodData, listener: PayListener)

    /**
     * Owned purchases are delivered to the listener; the list may be null.
     */
    fun queryPurchasesAsync(listener: Observer<in List<OwnPurchaseBean>?>)
}
