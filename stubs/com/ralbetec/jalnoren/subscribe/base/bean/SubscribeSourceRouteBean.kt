package com.ralbetec.jalnoren.subscribe.base.bean

/** Stand-in for the subscribe base library's route bean (outside code): the entry a member page is opened from. */
class SubscribeSourceRouteBean(
    var source: String? = null,
    var componentId: String? = null,
    var extra: String? = null
)
