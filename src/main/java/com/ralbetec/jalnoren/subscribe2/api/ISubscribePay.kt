/*
 * Wraps the billing steps the subscription pages need: price lookup for VIP packages, subscribed
 * state, purchase, restore, a pay check and release of the billing service. Results come back
 * through callbacks that carry a SubscribePayStatus. The exception is canPay, a suspend function
 * that returns the status directly.
 */
package com.ralbetec.jalnoren.subscribe2.api

import android.app.Activity
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe2.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductGoogleBean

interface ISubscribePay {
    /**
     * 根据包信息获取价格信息
     * @param packages List<VipPackageInfoBean>
     */
    fun getSkuDetail(
        packages: List<VipPackageInfoBean>,
        result: (SubscribePayStatus, List<SubscribeProductGoogleBean>) -> Unit
    )

    /**
     * 判断是否订阅，要不在订阅页面还是订阅错误页面，还是主要内容页面。
     */
    fun isSubscribe(): Boolean

    /**
     * 谷歌支付回调参数：result 谷歌支付结果，order 订单信息
     */
    fun onPay(activity: Activity, payBean: SubscribePayBean, result: (SubscribePayStatus, String) -> Unit)

    /**
     * 订阅状态查询        回调参数：result 谷歌支付结果，order 订单信息
     */
    fun onRestorePurchases(activity: Activity, result: (SubscribePayStatus, String) -> Unit)

    /**
     * 检测用户是否可以支付
     */
    suspend fun canPay(activity: Activity, payBean: SubscribePayBean): SubscribePayStatus

    /**
     * 释放支付服务，销毁activity等操作
     */
    fun releasePurchasesService()

}
