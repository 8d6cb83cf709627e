package com.ralbetec.jalnoren.subscribe.base.bean

/** Stand-in for the subscribe base library's event bean (outside code): what one analytics event carries. */
class SubscribeEventBean {
    var goodsID: String? = null
    var goodsName: String? = null
    var clickAction: String? = null
    var priceTag: String? = null
    var payPrice: String? = null
    /** Where the page was entered from (SubscribeSourceRouteBean), for entry events. */
    var source: String? = null
    var componentId: String? = null
}
