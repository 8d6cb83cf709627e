package com.ralbetec.jalnoren.subscribe2.bean.enums

/**
 * 事件类型
 */
enum class SubscribeEventType(val des: String) {
    /**
     * 曝光
     */
    EXPOSURE("曝光"),

    /**
     * 点击
     */
    CLICK("点击")
}
