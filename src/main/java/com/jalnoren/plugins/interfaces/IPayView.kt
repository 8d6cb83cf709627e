package com.jalnoren.plugins.interfaces

import android.app.Activity
import com.jalnoren.managers.PayListener
import com.jalnoren.managers.paymethod.PayMethodData

/** The pay page module ("PayView"): shows a plan and pays for it. */
interface IPayView {
    /**
     * Needs an activity to host the pay page.
     */
    fun toPay(activity: Activity, data: PayMethodData, listener: PayListener)
}
