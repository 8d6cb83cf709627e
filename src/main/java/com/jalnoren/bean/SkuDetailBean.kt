package com.jalnoren.bean

/** A store product's price details. */
class SkuDetailBean(val sku: String, val title: String, val price: String)
