/*
 * Forwards the page's user, privacy and renewal agreement requests to the host implementation
 * given to setImpl; until one is set, each call does nothing.
 */
package com.ralbetec.jalnoren.subscribe2.helper

import android.app.Activity
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeWebAgreement

/** Holds the host's agreement pages; the page's bottom links open them. */
object SubscribeWebAgreementHelper {
    private var webAgreement: ISubscribeWebAgreement? = null

    fun setImpl(webAgreement: ISubscribeWebAgreement) {
        this.webAgreement = webAgreement
    }

    fun showUserAgreement(activity: Activity) {
        webAgreement?.showUserAgreement(activity)
    }

    fun showPrivacyAgreement(activity: Activity) {
        webAgreement?.showPrivacyAgreement(activity)
    }

    fun showRenewalAgreement(activity: Activity) {
        webAgreement?.showRenewalAgreement(activity)
    }
}
