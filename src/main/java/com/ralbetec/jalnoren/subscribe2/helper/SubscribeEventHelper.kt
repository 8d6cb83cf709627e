package com.ralbetec.jalnoren.subscribe2.helper

import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeEvent
import com.ralbetec.jalnoren.subscribe2.util.ErrorReporter

/** Holds the host's ISubscribeEvent; every analytics event of the module goes out through send. */
object SubscribeEventHelper {
    private var event: ISubscribeEvent? = null

    fun setImpl(event: ISubscribeEvent) {
        this.event = event
    }

    fun reportClick(bean: SubscribeEventBean) = send { onSubscribeClick(bean) }

    /**
     * A no-network case is reported as a subscribe failure.
     */
    fun reportNotNet(bean: SubscribeEventBean) = send { onSubscribeFail(bean) }

    fun reportStartPay(bean: SubscribeEventBean) = send { onStartPay(bean) }

    /** A failing host hook is reported, never thrown into the page. */
    internal fun send(block: ISubscribeEvent.() -> Unit) {
        // Without a host implementation the event is dropped silently.
        val impl = event ?: return
        // Only Exception is caught; an Error from the host still propagates.
        try {
            impl.block()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
