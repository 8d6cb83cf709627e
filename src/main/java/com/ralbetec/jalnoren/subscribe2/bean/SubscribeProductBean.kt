/*
 * Groups one product's data from three sources: VIP package info, online config and the Google
 * bean. isLoading starts true, and setProductGoogle sets it to false, while setProductConfig
 * leaves it unchanged. So a product built from a package stays loading until its Google data is
 * supplied.
 */
package com.ralbetec.jalnoren.subscribe2.bean

import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean

/**
 * Description:产品汇总
 */
class SubscribeProductBean {
    constructor()
    constructor(vipPackage: VipPackageInfoBean){
        this.vipPackage = vipPackage
    }
    var vipPackage: VipPackageInfoBean? = null
    var config: SubscribeProductConfigBean? = null
    var google: SubscribeProductGoogleBean? = null
    var isLoading = true//是否加载中

    fun setProductConfig(config: SubscribeProductConfigBean) {
        this.config = config
    }

    fun setProductGoogle(google: SubscribeProductGoogleBean) {
        this.isLoading = false
        this.google = google
    }
}
