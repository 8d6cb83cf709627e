package com.jalnoren.managers

import com.google.gson.Gson
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.utils.GameCallbackManager

/** Hands the store's price details to the game. */
open class SetSkuFromGpListener : (List<SkuDetailBean>) -> Unit {
    override fun invoke(priceList: List<SkuDetailBean>) {
        // A new Gson per call; the game gets a JSON array of objects with sku, title and price.
        GameCallbackManager.gameCallback("CAMERA_CALLBACK_SKU_DETAILS", "RESULT", Gson().toJson(priceList))
    }
}
