package com.jalnoren.managers

/** Which main scene is active: the welcome scene (the home page) or a game. */
object MainViewActivatingManager {
    const val SCENE_WELCOME = "welcome"
    const val SCENE_GAME = "game"

    /**
     * Empty until the first scene, so onGameResume before then records an empty scene.
     */
    @JvmStatic
    var scene = ""
        private set

    @JvmStatic
    fun intoWelcomeScene() = activate(SCENE_WELCOME)

    @JvmStatic
    fun intoGameScene() = activate(SCENE_GAME)

    /** Back in the app from elsewhere: the scene it left is active again. */
    @JvmStatic
    fun onGameResume() = activate(scene)

    private fun activate(newScene: String) {
        scene = newScene
        // Every activation, even of the same scene, rewrites the crash report's scene.
        CrashExtraInfoManager.setExtraInfo("scene", newScene)
    }
}
