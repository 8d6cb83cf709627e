package com.ralbetec.android.account.ordercenter

import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * Stand-in for the account order center (outside service): an in-memory list of the VIP packages on
 * sale, answered on the main thread as the server's answer would be. A test sets the list through
 * vipPackages.
 */
object OrderCenter {
    @JvmStatic
    val vipPackages: MutableList<VipPackageInfoBean> = ArrayList()

    init {
        reset()
    }

    /** Back to the packages on sale: a monthly and a yearly membership. */
    @JvmStatic
    fun reset() {
        vipPackages.clear()
        vipPackages.add(VipPackageInfoBean(101, "Monthly membership", "jalnoren_subscribe_vip_month"))
        vipPackages.add(VipPackageInfoBean(102, "Yearly membership", "jalnoren_subscribe_vip_year"))
    }

    @JvmStatic
    fun requestVipPackages(result: (List<VipPackageInfoBean>) -> Unit) {
        val packages = ArrayList(vipPackages)
        HandlerUtil.post { result(packages) }
    }
}
