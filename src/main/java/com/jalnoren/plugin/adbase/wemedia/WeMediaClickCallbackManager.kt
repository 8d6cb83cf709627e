package com.jalnoren.plugin.adbase.wemedia

/**
 * The click callback of each we-media place; a new one replaces the one kept for its place.
 */
class WeMediaClickCallbackManager private constructor() {
    private val callbacks = HashMap<String, WeMediaClickCallback>()

    fun setCallback(place: String, callback: WeMediaClickCallback) {
        // One callback per place; the last one set wins.
        callbacks[place] = callback
    }

    fun onClick(place: String) {
        // A click on a place with no callback is dropped.
        callbacks[place]?.onWeMediaClick()
    }

    interface WeMediaClickCallback {
        fun onWeMediaClick()
    }

    companion object {
        private val instance = WeMediaClickCallbackManager()

        fun getInstance(): WeMediaClickCallbackManager = instance
    }
}
