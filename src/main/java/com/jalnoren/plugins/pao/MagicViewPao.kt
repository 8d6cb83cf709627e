/*
 * Each scene call looks the module up again and forwards the call only when it implements
 * IMagicView. @JvmStatic lets Java callers use these as static methods.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IMagicView
import com.ralbetec.jalnoren.base.ModuleManager

/** Reaches the magic-view plug-in; without it, does nothing. */
object MagicViewPao {
    private fun magicView() = ModuleManager.getModule(AppModuleName.MagicView) as? IMagicView

    @JvmStatic
    fun initHomePage() {
        magicView()?.initHomePage()
    }

    @JvmStatic
    fun intoGame() {
        magicView()?.intoGame()
    }

    @JvmStatic
    fun goBackToHomePage() {
        magicView()?.goBackToHomePage()
    }
}
