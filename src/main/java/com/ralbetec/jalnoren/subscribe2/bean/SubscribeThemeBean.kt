/*
 * Holds the subscribe screen's colors as strings for the background, title and title stroke, check
 * icon, renewal text, agreement text and its arrow.
 */
package com.ralbetec.jalnoren.subscribe2.bean

class SubscribeThemeBean {
    //背景色
    var backgroundColor: String? = null

    //Title文字色
    var titleColor: String? = null
    var titleStrokeColor: String? = null

    //勾选色
    var iconColor: String? = null

    //续费文案颜色
    var renewalBgColor: String? = null

    //订阅协议文字颜色
    var contentTextColor: String? = null

    //订阅协议的小箭头颜色
    var nextIconColor: String? = null
}
