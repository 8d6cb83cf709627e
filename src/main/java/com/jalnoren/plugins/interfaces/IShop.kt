/*
 * Defines the contract a shop plugin provides. Callers can refresh subscription state, read owned
 * purchases synchronously, fetch SKU details through a callback, start a VIP purchase by SKU, and
 * open the shop screens. ShopInfoBean is a mutable holder passed to openShop and openShopDetail;
 * its fields start empty or zero and source starts as "4".
 */
package com.jalnoren.plugins.interfaces

import android.app.Activity
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean

/**
 * Des:adb商店插件
 */
interface IShop {
    /**
     * 刷新订阅状态
     */
    fun refreshData()

    /**
     * 打开商店订单页面
     */
    fun openShopRecordsActivity()

    /**
     * 获取已购商品列表
     */
    fun alreadyPayList(): List<OwnPurchaseBean>

    /**
     * 获取商店信息
     */
    fun getSkuDetail(
        refresh: Boolean = false,
        callback: (priceList: List<SkuDetailBean>) -> Unit
    )

    /**
     * 打开商店
     */
    fun openShop(activity: Activity, shopInfo: ShopInfoBean)

    /**
     * Takes only the SKU string and, unlike the open methods, no Activity.
     */
    fun vipPurchase(sku: String)

    /**
     * 商店内详细
     */
    fun openShopDetail(activity: Activity, shopInfo: ShopInfoBean)


    /**
     * 商店位置
     */
    class ShopInfoBean {

        /**
         * 二级子模块ID
         */
        var moduleID: String = ""

        /**
         * 商品ID
         */
        var goodsID: String = ""

        /**
         * 需要转发到服务器的配置
         */
        var giftConfig: String = ""
        /**
         * 转发服务器的免费配置
         */
        var freeConfig: String = ""

        /**
         * 接收商品数量
         */
        var propsTotalNum: Int = 0

        /**
         * 商品扩展配置
         */
        var productExtendConfig: String = ""


        /**
         * 领取商店弹窗来源，默认 "4"
         */
        var source: String = "4"

        // This and the next two fields still keep their defaults (false, 0, 0) for callers that
        // set them.
        @Deprecated("弃用")
        var showReward: Boolean = false


        @Deprecated("弃用")
        var rewardType: Int = 0

        @Deprecated("弃用")
        var rewardTime: Int = 0
    }


}
