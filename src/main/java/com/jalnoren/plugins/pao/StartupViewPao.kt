package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IStartupView
import com.ralbetec.jalnoren.base.ModuleManager

/** Reaches the startup-view plug-in; without it, does nothing. */
object StartupViewPao {
    /**
     * No-op when the module is missing or not an IStartupView.
     */
    fun removeStartupView() {
        (ModuleManager.getModule(AppModuleName.StartupView) as? IStartupView)?.removeStartupView()
    }
}
