package com.jalnoren.plugins.pao

import android.app.Activity
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.managers.PayListener
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugins.interfaces.IPayView
import com.ralbetec.jalnoren.base.ModuleManager

/** Reaches the pay page module; without it, does nothing. */
object PayViewPao {
    /** Shows the plan's pay page; with no listener given, the game is told how it ended. */
    @JvmStatic
    fun toPay(activity: Activity?, data: PayMethodData, listener: PayListener?) {
        // With no module or no activity nothing is shown and the listener is never called.
        val payView = ModuleManager.getModule(AppModuleName.PayView) as? IPayView ?: return
        if (activity != null) payView.toPay(activity, data, listener ?: PayListener())
    }
}
