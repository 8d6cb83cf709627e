package com.jalnoren.utils.downloadutils

import com.ralbetec.jalnoren.base.BBHelper

object ApiManager {
    /** The page where a subscription is cancelled and refunded (the test one in debug builds). */
    @JvmStatic
    fun getRefundDomain(): String =
        if (BBHelper.isDebugApp()) "https://test-account.example/refund.html" else "https://account.example/refund.html"
}
