package com.jalnoren.managers

import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean

/** Where the member center was opened from, for the subscription page's entry events. */
object SubscribeTraceManager {
    /**
     * The route bean of a game's toMemberCenter call: the entry's source ("game" when the game named
     * none), the component that asked, and the extra it passed; the platform is logged with it.
     */
    fun handleRouteData(platform: String?, source: String?, componentId: String?, param: String?): SubscribeSourceRouteBean {
        // Null and empty sources both become "game"; componentId and param pass through as given,
        // null included.
        val bean = SubscribeSourceRouteBean(if (source.isNullOrEmpty()) "game" else source, componentId, param)
        JalnorenPayManager.logAccount("member center from ${bean.source}/${bean.componentId} on platform $platform")
        return bean
    }
}
