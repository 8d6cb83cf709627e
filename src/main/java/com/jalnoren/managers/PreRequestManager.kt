package com.jalnoren.managers

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeConstants

object PreRequestManager {
    /** The remote config categories the app reads (reward and purchase types, the member center). */
    private val CATEGORIES = listOf("matrix_Overseas_Reward_Config", SubscribeConstants.CATEGORY_OVERSEAS_MEMBER_CENTER)

    @JvmStatic
    fun get() = this

    /** Requests them at start, so that their answers are in before they are read. */
    fun preRequest() {
        // Passes no callback; nothing here waits for the answers, they are only fetched ahead.
        CATEGORIES.forEach { ConfigManager.getInstance().requestCategoryData(it, null) }
    }
}
