/*
 * Describes one subscription-page banner item: its size, image or video source, a fallback
 * drawable and an integer show type compared against SubscribeBannerShowType codes.
 */
package com.ralbetec.jalnoren.subscribe2.bean

import android.graphics.drawable.Drawable
import com.ralbetec.jalnoren.subscribe2.bean.enums.SubscribeBannerShowType

/**
 * Description:订阅页Banner实体信息
 */
class SubscribeBannerBean {

    var height: Int? = null
    var width: Int? = null
    var imageUrl: String? = null
    var defaultImage: Drawable? = null
    var videoUrl: String? = null
    var showType: Int = SubscribeBannerShowType.IMAGE.type

    /**
     * True for both the VIDEO and YOUTUBE_VIDEO codes.
     */
    val isVideoType: Boolean
        get() = showType == SubscribeBannerShowType.VIDEO.type || showType == SubscribeBannerShowType.YOUTUBE_VIDEO.type
}
