package com.jalnoren.plugin.adbase

/**
 * The app's we-media (own promotion) settings for the ad SDK, and the global UI settings the SDK
 * hands back through WeMediaCallBack.
 */
class WeMediaHelper private constructor() {
    /**
     * Empty until the SDK first sends its global UI settings.
     */
    private var globalUiMap: Map<String, Any?> = emptyMap()

    /** Places whose we-media ads the app renders itself: welcome insert, welcome corner, interstitial. */
    fun getPlaceConfigList(): List<String> = listOf("4", "6", "21")

    /** Default we-media data bundled with the app, used until the SDK has its own. */
    fun getDefaultDataJsonFilePath(): String = "wemedia/default_data.json"

    fun getDefaultDataResourcePath(): String = "wemedia/res"

    fun getGlobalUiMap(): Map<String, Any?> = globalUiMap

    /**
     * Replaces the map; the reference given is kept as it is.
     */
    fun setGlobalUiMap(map: Map<String, Any?>) {
        globalUiMap = map
    }

    companion object {
        private val instance = WeMediaHelper()

        fun getInstance(): WeMediaHelper = instance
    }
}
