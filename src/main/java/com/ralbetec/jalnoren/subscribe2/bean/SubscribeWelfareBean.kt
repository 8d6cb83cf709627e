/*
 * Describes the benefits block, where the background and each Item icon can be given as an Int or
 * as a URL string.
 */
package com.ralbetec.jalnoren.subscribe2.bean

class SubscribeWelfareBean {
    class Item {
        var icon: Int? = null
        var desc: String? = null

        ///福利icon的图片url
        var iconUrl: String? = null


    }

    //背景图
    var bgImage: Int? = null

    //背景图片URL
    var bgImageUrl: String? = null
    var items: List<Item>? = null
}
