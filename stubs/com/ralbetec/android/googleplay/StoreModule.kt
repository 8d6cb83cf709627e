package com.ralbetec.android.googleplay

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.JalnorenPayManager
import com.jalnoren.managers.PayListener
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugins.interfaces.IGooglePlayPurchases
import com.jalnoren.plugins.interfaces.IPay
import com.jalnoren.plugins.interfaces.IPayView
import com.jalnoren.plugins.interfaces.IShop
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.utils.HandlerUtil
import rx.Observer

/**
 * Stand-in for the store's app modules (outside code): one module over GooglePlayStore serving as
 * "GooglePlayPurchases" (what is owned, receipts, pay), "Shop" (prices, the shop and goods dialogs),
 * "PayView" (a plan's pay dialog) and "GamePay" (the game's in-app purchases). Answers arrive on the
 * main thread, as the billing client's do.
 */
class StoreModule(context: Context) : BaseAppModule(context), IGooglePlayPurchases, IShop, IPayView, IPay {
    override fun getModuleImpl(): Any = this

    override fun getModuleName(): String = AppModuleName.GooglePlayPurchases

    override fun queryPurchases(): List<OwnPurchaseBean> =
        GooglePlayStore.ownedSkus().map { sku ->
            OwnPurchaseBean(sku, emptyList()).apply { name = GooglePlayStore.catalogue[sku]?.name }
        } + GooglePlayStore.ownedInAppSkus().map { sku ->
            val product = GooglePlayStore.inAppCatalogue.getValue(sku)
            OwnPurchaseBean(sku, product.moduleIDList).apply { name = product.name }
        }

    /** Nothing bought here expires, so every purchase has a receipt in force. */
    override fun getActivityReceipts(): List<PurchasedBean> =
        queryPurchases().map { PurchasedBean(GooglePlayStore.orderId(it.sku), it.sku, it.name, Long.MAX_VALUE) }

    override fun getHistoryReceipts(): List<PurchasedBean> = emptyList()

    override fun getHistoryReceipts(observer: Observer<List<PurchasedBean>>) = answer(observer, getHistoryReceipts())

    override fun queryPurchasesAsync(listener: Observer<in List<OwnPurchaseBean>?>) = answer(listener, queryPurchases())

    /** Buys the data's sku, or the one-time product holding its module. */
    override fun pay(data: PayMethodData, listener: PayListener) {
        val sku = data.sku.takeUnless { it.isNullOrEmpty() } ?: productHolding(data.moduleId)?.sku
        val response = GooglePlayStore.purchase(sku)
        HandlerUtil.post {
            if (response == GooglePlayStore.Response.OK) listener.onPaySucceed(JalnorenPayManager.PURCHASE_TYPE_FOREVER)
            else listener.onPayFail(response.message)
        }
    }

    /** The catalogue's details for those skus. */
    override fun getSkuDetails(skuList: List<String>, listener: (List<SkuDetailBean>) -> Unit) =
        getSkuDetail(false) { details -> listener(details.filter { it.sku in skuList }) }

    /** The one-time product holding the module, or null when none does. */
    override fun createPayMethodData(id: String): PayMethodData? =
        productHolding(id)?.let { PayMethodData.createRouteTableData(it.name, id, it.price, null, it.sku, 0) }

    private fun productHolding(moduleId: String?) = GooglePlayStore.inAppCatalogue.values.firstOrNull { moduleId in it.moduleIDList }

    override fun toPay(activity: Activity, data: PayMethodData, listener: PayListener) {
        AlertDialog.Builder(activity)
            .setTitle(data.name.takeUnless { it.isNullOrEmpty() } ?: data.sku)
            .setMessage(data.price)
            .setPositiveButton("Pay") { _, _ -> pay(data, listener) }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .setOnCancelListener { listener.onPayFail(GooglePlayStore.Response.USER_CANCELED.message) }
            .show()
    }

    override fun refreshData() {}

    /** The purchases owned, in a dialog. */
    override fun openShopRecordsActivity() {
        val activity = BBHelper.getCurActivity() ?: return
        AlertDialog.Builder(activity).setTitle("My purchases").setItems(queryPurchases().map { it.name ?: it.sku }.toTypedArray(), null).show()
    }

    override fun alreadyPayList(): List<OwnPurchaseBean> = queryPurchases()

    override fun getSkuDetail(refresh: Boolean, callback: (priceList: List<SkuDetailBean>) -> Unit) {
        val details = GooglePlayStore.catalogue.values.map { SkuDetailBean(it.sku, it.name, it.basePhase.formattedPrice(it.currency)) } +
            GooglePlayStore.inAppCatalogue.values.map { SkuDetailBean(it.sku, it.name, it.price) }
        HandlerUtil.post { callback(details) }
    }

    /** The one-time products, each bought by a tap. */
    override fun openShop(activity: Activity, shopInfo: IShop.ShopInfoBean) =
        showProducts(activity, "Shop", GooglePlayStore.inAppCatalogue.values.toList())

    /** The product holding the goods' module. */
    override fun openShopDetail(activity: Activity, shopInfo: IShop.ShopInfoBean) =
        showProducts(activity, shopInfo.goodsID, GooglePlayStore.inAppCatalogue.values.filter { shopInfo.moduleID in it.moduleIDList })

    override fun vipPurchase(sku: String) = pay(PayMethodData.createRouteTableData(null, null, null, null, sku, 0), PayListener())

    private fun showProducts(activity: Activity, title: String, products: List<GooglePlayStore.InAppProduct>) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(products.map { "${it.name}  ${it.price}" }.toTypedArray()) { _, which ->
                vipPurchase(products[which].sku)
            }
            .show()
    }

    private fun <T> answer(observer: Observer<in T>, value: T) = HandlerUtil.post {
        observer.onNext(value)
        observer.onCompleted()
    }
}
