/*
 * Benefits block config in which the background and each item icon are image URL strings.
 */
package com.ralbetec.jalnoren.subscribe2.bean

class SubscribeWelfareConfigBean {
    class Item {
        var icon: String? = null // ImageUrl
        var desc: String? = null
    }

    //背景图
    var bgImage: String? = null

    var items: List<Item>? = null
}
