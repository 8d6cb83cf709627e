/*
 * Holds the confirm button's two background Int values, for its selected and unselected looks.
 */
package com.ralbetec.jalnoren.subscribe2.bean

/**
 * Description:确认按钮选中/非选中背景
 */
class SubscribeConfirmUiBean {
    var buttonBg:Int?=null
    var buttonBgHigher:Int?=null
}
