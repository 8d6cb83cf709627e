package com.jalnoren.plugins.pao

import android.app.Activity
import com.jalnoren.plugins.subscribe.SubscribeBusinessImpl
import com.jalnoren.plugins.subscribe.SubscribeEventImpl
import com.jalnoren.plugins.subscribe.SubscribeSoundImpl
import com.jalnoren.plugins.subscribe.SubscribeWebAgreementImpl
import com.ralbetec.android.googleplay.GooglePlaySubscribePay
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe2.manager.SubscribeManager

/** Opens this app's own subscription page (the subscription module). */
class SubscribePao {
    companion object {
        /** Hands the module the app's implementations and the store's pay, then builds it. */
        fun init() {
            // build() comes last, after every implementation and the store's pay are set.
            SubscribeManager.setBusinessImpl(SubscribeBusinessImpl)
                .setEventImpl(SubscribeEventImpl)
                .setSoundImpl(SubscribeSoundImpl)
                .setWebAgreementImpl(SubscribeWebAgreementImpl)
                .setPayImpl(GooglePlaySubscribePay())
                .build()
        }

        /** The page, from the entry in [routeBean]; showReward is not used, the page shows no rewarded ads. */
        fun toSubscribe(activity: Activity?, routeBean: SubscribeSourceRouteBean, showReward: Boolean) {
            // A null activity opens nothing.
            if (activity == null) return
            SubscribeManager.toSubscribe(activity, routeBean)
        }
    }
}
