/*
 * Mirrors the banner configuration data: a nullable list of entries, each with a show type code
 * plus image, video URL or videoIds text.
 */
package com.ralbetec.jalnoren.subscribe2.bean

import com.ralbetec.jalnoren.subscribe2.bean.enums.SubscribeBannerShowType

/**
 * Description:订阅页Banner数据配置
 */
class SubscribeBannerConfigBean {
    class BannerInfo {
        /**
         * Holds the IMAGE code unless set to something else.
         */
        var showType: Int = SubscribeBannerShowType.IMAGE.type
        var image: String? = null
        var videoUrl: String? = null
        var videoIds: String? = null
    }

    var images: List<BannerInfo>? = null
}
