/*
 * Builds SubscribeEventBean records for the subscription page's entry, plan and payment events and
 * hands each to the helper's send, which calls the matching hook of the host's event receiver.
 * Entry events carry the route bean's source and componentId. Plan and pay events carry goods id
 * and name, and only the pay reports add the price fields. clickAction always holds the action
 * text: the event type's des, the pay-success action description, or the outcome message.
 */
package com.ralbetec.jalnoren.subscribe2.analysis

import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe2.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe2.bean.enums.SubscribeEventType
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeEventHelper as EventSender

/**
 * The page's analytics, sent to the host's ISubscribeEvent as SubscribeEventBean: entry exposure and
 * click, plan show and click, pay success and other pay outcomes.
 */
object SubsAnalytics {
    /**
     * Entry exposure goes to onPageExposure, and the entry click goes to onSubscribeClick; both
     * use entry(), which differ only in clickAction.
     */
    fun sendEntryExposureEvent(bean: SubscribeSourceRouteBean) =
        EventSender.send { onPageExposure(entry(bean, SubscribeEventType.EXPOSURE)) }

    fun sendEntryClickEvent(bean: SubscribeSourceRouteBean) =
        EventSender.send { onSubscribeClick(entry(bean, SubscribeEventType.CLICK)) }

    /**
     * A plan shown goes to onProductExplore and a plan clicked goes to onProductClick, with
     * EXPOSURE's or CLICK's des as clickAction.
     */
    fun trackPlanShow(packageId: String, name: String?) =
        EventSender.send { onProductExplore(goods(packageId, name, SubscribeEventType.EXPOSURE.des)) }

    fun trackPlanClick(packageId: String, name: String?) =
        EventSender.send { onProductClick(goods(packageId, name, SubscribeEventType.CLICK.des)) }

    fun reportPaySuccess(goodsId: String?, goodsName: String?, priceTag: String?, payPrice: String?) =
        EventSender.send { onSubscribeSuccess(goods(goodsId, goodsName, SubscribeActionType.PAY_SUCCESS.getDes(), priceTag, payPrice)) }

    /** Every outcome but success; the message says which (status is FAIL, CANCEL or HAVE_SUBSCRIBED). */
    fun reportPayStatus(
        status: SubscribePayStatus, message: String, goodsId: String?, goodsName: String?, priceTag: String?, payPrice: String?
    ) = EventSender.send { onSubscribeFail(goods(goodsId, goodsName, message.ifEmpty { status.getDes() }, priceTag, payPrice)) }

    /**
     * Only source, componentId and clickAction are set, so the goods and price fields keep the
     * bean's defaults.
     */
    private fun entry(bean: SubscribeSourceRouteBean, type: SubscribeEventType) = SubscribeEventBean().apply {
        source = bean.source
        componentId = bean.componentId
        clickAction = type.des
    }

    /**
     * priceTag and payPrice default to null, so plan show and click events leave them unset; only
     * the two pay reports pass them.
     */
    private fun goods(id: String?, name: String?, action: String, priceTag: String? = null, payPrice: String? = null) =
        SubscribeEventBean().apply {
            goodsID = id
            goodsName = name
            clickAction = action
            this.priceTag = priceTag
            this.payPrice = payPrice
        }
}
