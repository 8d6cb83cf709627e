/*
 * Each call looks the module up again through ModuleManager and casts it to IGooglePlayPurchases.
 * When the module is missing or of another type, the query methods return null. The other methods
 * return without calling the module, so their observer or listener is never called.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.managers.PayListener
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugins.interfaces.IGooglePlayPurchases
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import rx.Observer

/** Reaches the store's purchases module; without it, answers null and does nothing. */
object GooglePlayPurchasesPao {
    /**
     * The raw lookup, with no cast. It can be non-null even when store() is null.
     */
    fun getPlugin(): Any? = ModuleManager.getModule(AppModuleName.GooglePlayPurchases)

    private fun store() = getPlugin() as? IGooglePlayPurchases

    fun queryPurchases(): List<OwnPurchaseBean>? = store()?.queryPurchases()

    fun getActivityReceipts(): List<PurchasedBean>? = store()?.getActivityReceipts()

    fun getHistoryReceipts(): List<PurchasedBean>? = store()?.getHistoryReceipts()

    fun getHistoryReceipts(observer: Observer<List<PurchasedBean>>) {
        store()?.getHistoryReceipts(observer)
    }

    fun pay(data: PayMethodData, listener: PayListener) {
        store()?.pay(data, listener)
    }

    fun queryPurchasesAsync(listener: Observer<in List<OwnPurchaseBean>?>) {
        store()?.queryPurchasesAsync(listener)
    }
}
