/*
 * Gives each agreement a fixed URL, title and orientation, and all of them go through one helper
 * to CommonWebViewActivity.start.
 */
package com.jalnoren.managers

import android.app.Activity
import com.jalnoren.activity.CommonWebViewActivity

/** Opens the app's agreements in CommonWebViewActivity; each answers whether a page opened. */
object WebAgreementManager {
    private const val PRIVACY_URL = "https://agreement.example/privacy.html"
    private const val USER_URL = "https://agreement.example/user.html"
    private const val INTERNATIONAL_URL = "https://agreement.example/international.html"

    /**
     * The V variants open in portrait (vertical=true) and the H variants in landscape.
     */
    @JvmStatic
    fun toPrivacyAgreementV(activity: Activity?) = open(activity, PRIVACY_URL, "Privacy Policy", true)

    @JvmStatic
    fun toPrivacyAgreementH(activity: Activity?) = open(activity, PRIVACY_URL, "Privacy Policy", false)

    @JvmStatic
    fun toUserAgreementV(activity: Activity?) = open(activity, USER_URL, "User Agreement", true)

    @JvmStatic
    fun toUserAgreementH(activity: Activity?) = open(activity, USER_URL, "User Agreement", false)

    /**
     * A page named by the caller always opens in landscape.
     */
    @JvmStatic
    fun toAgreement(activity: Activity?, url: String, title: String) = open(activity, url, title, false)

    @JvmStatic
    fun showInternationalAgreement(activity: Activity?) = open(activity, INTERNATIONAL_URL, "Terms of Use", false)

    private fun open(activity: Activity?, url: String, title: String, vertical: Boolean): Boolean {
        // Checking null here lets the caller see the failure as false; start itself would just
        // return silently.
        if (activity == null) return false
        CommonWebViewActivity.start(activity, url, title, vertical)
        // True means the start request was sent, not that the page loaded.
        return true
    }
}
