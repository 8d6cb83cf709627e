package com.jalnoren.plugins.interfaces

/** The startup-view plug-in ("StartupView"). */
interface IStartupView {
    /**
     * Removes the startup view from the screen.
     */
    fun removeStartupView()
}
