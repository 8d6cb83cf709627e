/*
 * Maps each banner media kind to a fixed integer code: image 1, video 2, YouTube video 3.
 */
package com.ralbetec.jalnoren.subscribe2.bean.enums

enum class SubscribeBannerShowType(val type: Int) {

    /**
     * 图片
     */
    IMAGE(1),

    /**
     * 视频
     */
    VIDEO(2),

    /**
     * YouTube视频
     */
    YOUTUBE_VIDEO(3),

}
