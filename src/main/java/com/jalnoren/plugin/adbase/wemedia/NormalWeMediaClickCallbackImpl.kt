package com.jalnoren.plugin.adbase.wemedia

import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.bean.WeMediaData

/**
 * Records a click on a we-media ad with the place and the app it promotes.
 */
class NormalWeMediaClickCallbackImpl(private val data: WeMediaData) : WeMediaClickCallbackManager.WeMediaClickCallback {
    override fun onWeMediaClick() {
        // The value is places|appKey|appName; a null field is written as null.
        AiolosAnalytics.get().recordEvent("WeMedia_Click", "${data.places}|${data.appKey}|${data.appName}")
    }
}
