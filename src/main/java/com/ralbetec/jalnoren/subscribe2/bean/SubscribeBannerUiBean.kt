/*
 * Carries banner layout settings for the subscription page: cell widths for normal and immersive
 * modes, an optional Frame with spacing, an Int icon value and inner content widths, and default
 * banner items.
 */
package com.ralbetec.jalnoren.subscribe2.bean

/**
 * Description:banner界面上下文
 */
class SubscribeBannerUiBean {
    /**
     * 正常方格宽度
     */
    var normalWidth: Float? = null

    /**
     * 沉浸式方格宽度
     */
    var fullScreenWidth: Float? = null
    var frame: Frame? = null

    class Frame {
        var horizontalSpacing: Float? = null
        var verticalSpacing: Float? = null
        var frameIcon: Int? = null
        /**
         * 内容正常方格宽度
         */
        var contentNormalWidth: Float? = null

        /**
         * 内容沉浸式方格宽度
         */
        var contentFullScreenWidth: Float? = null

    }

    /**
     * Mutable, so callers can add or remove default items in place.
     */
    var defaultBanner: MutableList<SubscribeBannerBean>? = null
}
