package com.ralbetec.android.googleplay

import android.app.Activity
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe2.api.ISubscribePay
import com.ralbetec.jalnoren.subscribe2.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * Stand-in for the app's Google Play billing bridge handed to the subscription module (outside
 * code): reads GooglePlayStore and answers on the main thread, as the billing client does.
 */
class GooglePlaySubscribePay : ISubscribePay {
    override fun getSkuDetail(
        packages: List<VipPackageInfoBean>,
        result: (SubscribePayStatus, List<SubscribeProductGoogleBean>) -> Unit
    ) {
        val details = packages.mapNotNull { pack -> GooglePlayStore.catalogue[pack.inAppProductID]?.let(::toBean) }
        HandlerUtil.post { result(SubscribePayStatus.SUCCESS, details) }
    }

    override fun isSubscribe(): Boolean = GooglePlayStore.ownedSkus().isNotEmpty()

    override fun onPay(activity: Activity, payBean: SubscribePayBean, result: (SubscribePayStatus, String) -> Unit) {
        val response = GooglePlayStore.purchase(payBean.sku)
        HandlerUtil.post { result(statusOf(response), response.message) }
    }

    override fun onRestorePurchases(activity: Activity, result: (SubscribePayStatus, String) -> Unit) {
        val owned = GooglePlayStore.ownedSkus().isNotEmpty()
        HandlerUtil.post {
            if (owned) result(SubscribePayStatus.SUCCESS, "") else result(SubscribePayStatus.FAIL, "No subscription was found to restore.")
        }
    }

    override suspend fun canPay(activity: Activity, payBean: SubscribePayBean): SubscribePayStatus = when (payBean.sku) {
        in GooglePlayStore.ownedSkus() -> SubscribePayStatus.HAVE_SUBSCRIBED
        in GooglePlayStore.catalogue.keys -> SubscribePayStatus.SUCCESS
        else -> SubscribePayStatus.FAIL
    }

    override fun releasePurchasesService() {}

    private fun statusOf(response: GooglePlayStore.Response) = when (response) {
        GooglePlayStore.Response.OK -> SubscribePayStatus.SUCCESS
        GooglePlayStore.Response.USER_CANCELED -> SubscribePayStatus.CANCEL
        GooglePlayStore.Response.SERVICE_UNAVAILABLE -> SubscribePayStatus.NO_CONNECTED
        GooglePlayStore.Response.ITEM_ALREADY_OWNED -> SubscribePayStatus.HAVE_SUBSCRIBED
        GooglePlayStore.Response.ERROR -> SubscribePayStatus.FAIL
    }

    private fun toBean(product: GooglePlayStore.Product): SubscribeProductGoogleBean {
        fun phase(p: GooglePlayStore.Phase) = SubscribeProductGoogleBean.PricingPhasesBean(
            p.formattedPrice(product.currency), product.currency, p.priceMicros, p.cycles, p.period
        )
        return SubscribeProductGoogleBean(
            product.sku, product.sku, product.name, product.description, null,
            phase(product.phases.first()), phase(product.basePhase), null
        )
    }
}
