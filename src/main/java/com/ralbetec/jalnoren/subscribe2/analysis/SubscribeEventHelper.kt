package com.ralbetec.jalnoren.subscribe2.analysis

import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe2.bean.enums.SubscribeEventType
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeEventHelper as EventSender

/**
 * Events of the page's own controls, named by the control: an exposure goes out as a page exposure,
 * a click as a subscribe click.
 */
object SubscribeEventHelper {
    /**
     * Lets Java callers reach the object as SubscribeEventHelper.instance.
     */
    @JvmField
    val instance: SubscribeEventHelper = this

    /**
     * Any type but EXPOSURE goes out as a subscribe click; only clickAction is set.
     */
    fun event(type: SubscribeEventType, name: String) {
        val bean = SubscribeEventBean().apply { clickAction = name }
        EventSender.send {
            if (type == SubscribeEventType.EXPOSURE) onPageExposure(bean) else onSubscribeClick(bean)
        }
    }
}
