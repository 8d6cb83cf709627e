package com.jalnoren.plugins.interfaces

/** The magic-view plug-in ("MagicView"), told which scene is shown. */
interface IMagicView {
    /**
     * Scene calls: home page set up, game entered, back to the home page.
     */
    fun initHomePage()

    fun intoGame()

    fun goBackToHomePage()
}
