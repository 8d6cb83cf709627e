package com.jalnoren.bean

import com.jalnoren.managers.JalnorenPayManager

/** Something owned: a sku with the game modules it unlocks, its name and how long it lasts. */
class OwnPurchaseBean(val sku: String, val moduleIDList: List<String>?) {
    var name: String? = null
    /**
     * A new bean lasts forever until purchaseType is set.
     */
    var purchaseType: String = JalnorenPayManager.PURCHASE_TYPE_FOREVER
}
