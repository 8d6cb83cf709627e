/*
 * Opens the user, privacy and renewal agreement pages, each from an Activity the caller passes in.
 */
package com.ralbetec.jalnoren.subscribe2.api

import android.app.Activity

interface ISubscribeWebAgreement {
    /**
     * 展示用户协议页面
     */
    fun showUserAgreement(activity: Activity)

    /**
     * 展示隐私协议页面
     */
    fun showPrivacyAgreement(activity: Activity)

    /**
     * 展示续订协议页面
     */
    fun showRenewalAgreement(activity: Activity)

}
