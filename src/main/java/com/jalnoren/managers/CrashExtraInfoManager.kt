package com.jalnoren.managers

/** The app state a crash report carries. */
object CrashExtraInfoManager {
    /**
     * Insertion order is kept; a key set again keeps its first place and takes the new value.
     */
    private val extraInfo = LinkedHashMap<String, String>()

    fun setExtraInfo(key: String, value: String) {
        // Locked together with getExtraInfo's copy, so a copy never sees a half-made change.
        synchronized(extraInfo) { extraInfo[key] = value }
    }

    fun onAppBackground() = setExtraInfo("foreground", "false")

    fun onAppForeground() = setExtraInfo("foreground", "true")

    fun reportAppState(extraInfo: Map<String, String>) {
        extraInfo.forEach { (key, value) -> setExtraInfo(key, value) }
    }

    fun reportAppState(action: String, detail: String) = setExtraInfo(action, detail)

    /** A copy of the state kept so far. */
    fun getExtraInfo(): Map<String, String> = synchronized(extraInfo) { LinkedHashMap(extraInfo) }
}
