/*
 * Holds the benefits block background and its icon list as Int values.
 */
package com.ralbetec.jalnoren.subscribe2.bean

class SubscribeWelfareUiBean {

    //福利icon的大背景图
    var welfareBg: Int? = null

    /**
     * 福利图标的Icon列表
     */
    var welFareIconList: List<Int>? = null
}
