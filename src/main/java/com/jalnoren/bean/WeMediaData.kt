package com.jalnoren.bean

/**
 * A we-media ad's place and the app it promotes.
 */
class WeMediaData {
    var appKey: String? = null
    var appName: String? = null
    /**
     * places starts empty, never null; the app fields start null.
     */
    var places: String = ""
}
