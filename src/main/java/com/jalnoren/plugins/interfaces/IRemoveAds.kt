package com.jalnoren.plugins.interfaces

/** The remove-ads plug-in ("RemoveAds"), living as long as the home page. */
interface IRemoveAds {
    /**
     * Paired with destroy, as the home page is made and destroyed.
     */
    fun init()

    fun destroy()
}
