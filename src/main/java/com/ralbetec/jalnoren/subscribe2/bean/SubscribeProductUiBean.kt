/*
 * Holds the drawable ids for a product card's selected, unselected and single-product backgrounds,
 * plus the button loading color as a string.
 */
package com.ralbetec.jalnoren.subscribe2.bean

class SubscribeProductUiBean {
    //选中时背景图
    var productBgSelect: Int? = null

    //未选中时背景
    var productBgUnSelect: Int? = null

    // 未选中时背景只有一个订阅时背景图
    var productBgOnlyOne: Int? = null

    //订阅方式，按钮loading的颜色值，#FFFFFF
    var productLoadingColor: String? = null


}
