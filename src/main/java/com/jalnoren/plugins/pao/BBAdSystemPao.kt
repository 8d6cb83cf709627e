package com.jalnoren.plugins.pao

import com.jalnoren.activity.CommonWebViewActivity
import com.jalnoren.app.App
import com.jalnoren.utils.BBLogUtil

/**
 * The ad system's way into the app's pages.
 */
object BBAdSystemPao {
    /** Opens an ad's web page in the app's web view, with its title when the ad shows one. */
    fun openAdWebView(
        title: String?, url: String?, adId: String, adSource: String, adType: String,
        isLandscape: Boolean, isShowTitle: Boolean, isAd: Boolean, showTime: Int
    ) {
        // No url, no page: the call is logged and dropped.
        if (url.isNullOrEmpty()) {
            BBLogUtil.ad("ad web view without url: $title")
            return
        }
        BBLogUtil.ad("ad web view $url (ad $isAd, id $adId, source $adSource, type $adType, $showTime s)")
        // The title is passed only when isShowTitle is set; the other ad fields are only logged.
        CommonWebViewActivity.start(App.get().curActivity, url, if (isShowTitle) title else null, !isLandscape)
    }
}
