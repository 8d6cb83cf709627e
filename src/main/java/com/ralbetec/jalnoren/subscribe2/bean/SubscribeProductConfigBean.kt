/*
 * Describes one product's online display settings: discount, tag text and visibility mode,
 * description flag, sku, button text and whether the original price is shown.
 */
package com.ralbetec.jalnoren.subscribe2.bean

import com.google.gson.annotations.SerializedName

/**
 * Description:产品线上配置
 */
class SubscribeProductConfigBean {
    var discountValue: Int? = null
    var tagText: String? = null
    var tagShowType: Int? = null //2何时显示会员优享标记 1是永不显示；2是手动认证用户&&非当前激活态显示；3是非当前激活态显示
    /**
     * Gson reads this field from the JSON key descShowable, not isShowDesc.
     */
    @SerializedName("descShowable")
    var isShowDesc: Boolean = false //是否展示描述
    var sku: String? = null
    var btnText: String? = null
    var showOriginPrice = false //是否显示原价(展示了product就不显示原价)
}
