/*
 * Game-pay operations: blocking and Rx-observer purchase queries, SKU details for a list of ids
 * delivered to a callback, and paying with a listener.
 */
package com.jalnoren.plugins.interfaces

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.PayListener
import com.jalnoren.managers.paymethod.PayMethodData
import rx.Observer

/** The game-pay plug-in ("GamePay"). */
interface IPay {
    fun queryPurchases(): List<OwnPurchaseBean>

    fun getSkuDetails(skuList: List<String>, listener: (List<SkuDetailBean>) -> Unit)

    /**
     * Returns null when no pay data can be built for the id.
     */
    fun createPayMethodData(id: String): PayMethodData?

    fun pay(data: PayMethodData, listener: PayListener)

    fun queryPurchasesAsync(listener: Observer<in List<OwnPurchaseBean>?>)
}
