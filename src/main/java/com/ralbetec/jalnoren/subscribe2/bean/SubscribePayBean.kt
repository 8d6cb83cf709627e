/*
 * Holds the purchase parameters: a product sku and its list of offer tags.
 */
package com.ralbetec.jalnoren.subscribe2.bean

/**
 * Description:支付参数
 */
class SubscribePayBean {
    var sku:String?=null
    var offerTags:MutableList<String>?=null
}
