package com.jalnoren.plugins.pao

import com.jalnoren.activity.CommonWebViewActivity
import com.jalnoren.app.App
import com.jalnoren.utils.BBLogUtil

/**
 * The ad system's way into the app's pages.
 */
object BBAdSystemPao {
    /** Opens an ad's web page in the app's web view. */
    fun openAdWebView(
        title: String?, url: String?, adId: String, adSource: String, adType: String,
        isLandscape: Boolean, isShowTitle: Boolean, isAd: Boolean, showTime: Int
    ) {
        if (url.isNullOrEmpty()) {
            BBLogUtil.ad("ad web view without url: $title")
            return
        }
        BBLogUtil.ad("ad web view $url, title $title shown $isShowTitle, landscape $isLandscape, ad $isAd $adId $adSource $adType, $showTime s")
        CommonWebViewActivity.toLandscapeActivity(App.get().curActivity, url)
    }
}
