/*
 * Single entry point for the membership entry exposure event; it forwards the route bean unchanged
 * to SubsAnalytics.
 */
package com.ralbetec.jalnoren.subscribe2.manager

import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe2.analysis.SubsAnalytics

/**
 * 会员跳转统计管理
 */
object SubscribeAnalysisManger {
    /**
     * 发送会员跳转曝光事件
     */
    fun sendEntryExposureEvent(bean: SubscribeSourceRouteBean) {
        SubsAnalytics.sendEntryExposureEvent(bean)
    }
}
