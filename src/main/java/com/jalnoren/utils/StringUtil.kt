package com.jalnoren.utils

object StringUtil {
    /** The last path segment of a URL, without its query. */
    fun getFileName(url: String): String = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
}
