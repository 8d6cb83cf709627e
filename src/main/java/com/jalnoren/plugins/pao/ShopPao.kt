/*
 * All calls sit on the companion and look the shop module up again, cast to IShop. hasShop reports
 * whether that cast gives a module.
 */
package com.jalnoren.plugins.pao

import android.app.Activity
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.plugins.interfaces.IShop
import com.ralbetec.jalnoren.base.ModuleManager

/** Reaches the shop module; without it, answers null / false and does nothing. */
class ShopPao {
    companion object {
        private fun shop() = ModuleManager.getModule(AppModuleName.Shop) as? IShop

        fun hasShop(): Boolean = shop() != null

        /**
         * Without a shop, callback is never called.
         */
        fun getSkuDetail(refresh: Boolean, callback: (priceList: List<SkuDetailBean>) -> Unit) {
            shop()?.getSkuDetail(refresh, callback)
        }

        fun openShopDetail(activity: Activity?, shopInfo: IShop.ShopInfoBean) {
            // A null activity returns before the module is even looked up.
            if (activity != null) shop()?.openShopDetail(activity, shopInfo)
        }

        fun openShop(activity: Activity?, shopInfo: IShop.ShopInfoBean) {
            if (activity != null) shop()?.openShop(activity, shopInfo)
        }

        fun alreadyPayList(): List<OwnPurchaseBean>? = shop()?.alreadyPayList()
    }
}
