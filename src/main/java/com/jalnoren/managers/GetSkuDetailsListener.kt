package com.jalnoren.managers

import com.jalnoren.bean.SkuDetailBean

/** Hands the game the price details of the skus it asked for. */
class GetSkuDetailsListener(private val skuList: List<String>) : SetSkuFromGpListener() {
    override fun invoke(priceList: List<SkuDetailBean>) {
        // Skus the game did not ask for are dropped; the store's order stays.
        super.invoke(priceList.filter { it.sku in skuList })
    }
}
