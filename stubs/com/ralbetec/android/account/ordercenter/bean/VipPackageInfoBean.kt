package com.ralbetec.android.account.ordercenter.bean

/** Stand-in for the account order center's VIP package (outside code): one package sold, with its store product id. */
class VipPackageInfoBean(
    var packageID: Int = 0,
    var name: String = "",
    var inAppProductID: String = ""
)
