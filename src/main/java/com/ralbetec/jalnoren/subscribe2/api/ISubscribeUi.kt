/*
 * Supplies optional appearance settings for the subscription screen. These are the background
 * resource, theme, welfare, product, confirm-button and banner configuration, plus factories that
 * bind custom error and loading views into a given ViewGroup.
 */
package com.ralbetec.jalnoren.subscribe2.api

import android.view.ViewGroup
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeBannerUiBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeConfirmUiBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductUiBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeThemeBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeWelfareUiBean

/**
 * Every member returns null by default, so an implementation overrides only the parts it supplies.
 */
interface ISubscribeUi {

    /**
     * 背景资源
     */
    fun background():Int?=null

    /**
     * 主题配置信息
     */
    fun theme(): SubscribeThemeBean? = null

    /**
     * 绑定错误界面布局
     */
    fun bindErrorView(viewGroup: ViewGroup): ISubscribeErrorView? = null

    /**
     * 绑定加载界面布局
     */
    fun bindLoadingView(viewGroup: ViewGroup): ISubscribeLoadingView? = null

    /**
     * 福利区域配置信息
     */
    fun welfare(): SubscribeWelfareUiBean? = null

    /**
     * 产品信息配置
     */
    fun product(): SubscribeProductUiBean? = null

    /**
     * 三个按钮位置配置
     */
    fun confirm(): SubscribeConfirmUiBean? = null

    /**
     * 顶部banner配置
     */
    fun banner(): SubscribeBannerUiBean? = null
}
