/*
 * Receives tracking events across the subscription flow, from page and product exposure through
 * clicks and entering payment to the final success or failure. Every method takes the same
 * SubscribeEventBean payload.
 */
package com.ralbetec.jalnoren.subscribe2.api

import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean

interface ISubscribeEvent {
    /**
     * 页面曝光
     */
    fun onPageExposure(eventData: SubscribeEventBean)

    /**
     * 点击产品
     */
    fun onProductClick(eventData: SubscribeEventBean)

    /**
     * 产品曝光
     */
    fun onProductExplore(eventData: SubscribeEventBean)

    /**
     * 进入支付页面
     */
    fun onStartPay(eventData: SubscribeEventBean)

    /**
     * 点击订阅按钮
     */
    fun onSubscribeClick(eventData: SubscribeEventBean)

    /**
     * 订阅成功
     */
    fun onSubscribeSuccess(eventData: SubscribeEventBean)

    /**
     * 订阅失败
     */
    fun onSubscribeFail(eventData: SubscribeEventBean)
}
