package com.jalnoren.plugin.adbase

import com.jalnoren.plugin.adbase.wemedia.WeMediaClickCallbackManager
import com.ralbetec.jalnoren.ad.core.AdConfig

/**
 * 自媒体运营回调: keeps the we-media global UI settings and passes a we-media click on to the
 * callback registered for its place.
 */
class WeMediaCallBack : AdConfig.IWeMediaCallBack {
    /**
     * Replaces the kept map whole each time the SDK sends it.
     */
    override fun onGlobalUiConfig(globalUi: Map<String, Any?>) {
        WeMediaHelper.getInstance().setGlobalUiMap(globalUi)
    }

    /**
     * A place with no registered callback is ignored.
     */
    override fun onWeMediaClick(place: String) {
        WeMediaClickCallbackManager.getInstance().onClick(place)
    }
}
