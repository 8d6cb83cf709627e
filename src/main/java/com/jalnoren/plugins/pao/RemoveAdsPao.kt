/*
 * Each call looks the module up again and forwards only when it implements IRemoveAds. Otherwise
 * init and destroy do nothing.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IRemoveAds
import com.ralbetec.jalnoren.base.ModuleManager

/** Reaches the remove-ads plug-in; without it, does nothing. */
object RemoveAdsPao {
    private fun removeAds() = ModuleManager.getModule(AppModuleName.RemoveAds) as? IRemoveAds

    fun init() {
        removeAds()?.init()
    }

    fun destroy() {
        removeAds()?.destroy()
    }
}
