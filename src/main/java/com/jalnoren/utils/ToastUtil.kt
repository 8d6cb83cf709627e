/*
 * Forwards a short toast, by string resource id, to the library's ToastUtil.
 */
package com.jalnoren.utils

object ToastUtil {
    fun showToastShort(resId: Int) {
        com.ralbetec.jalnoren.utils.ToastUtil.showToastShort(resId)
    }
}
