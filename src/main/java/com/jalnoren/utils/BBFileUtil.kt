package com.jalnoren.utils

import java.io.File

/**
 * An empty path is refused before a File is built. Directories and zero-length files count as
 * absent.
 */
object BBFileUtil {
    /** True when the path names a file that has content. */
    fun checkFile(path: String): Boolean = path.isNotEmpty() && File(path).let { it.isFile && it.length() > 0 }
}
