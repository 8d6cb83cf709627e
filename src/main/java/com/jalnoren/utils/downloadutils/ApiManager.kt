package com.jalnoren.utils.downloadutils

import com.jalnoren.plugins.pao.AccountPao

/**
 * A trailing slash on the domain would give "//refund.html".
 */
object ApiManager {
    /** The page where a subscription is cancelled and refunded (the test one in debug builds). */
    @JvmStatic
    fun getRefundDomain(): String = AccountPao.getUserCenterDomain() + "/refund.html"
}
