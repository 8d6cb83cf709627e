package com.jalnoren.utils.downloadutils

import com.jalnoren.utils.PathUtil
import java.io.File

/** Download-and-install of other apps: their packages are downloaded into the "apk" folder. */
object InstallUtil {
    @JvmStatic
    fun get() = this

    /** Clears the packages left there by installs of earlier runs. */
    fun init() {
        // listFiles gives null when the folder is missing, and then nothing happens. Only .apk
        // files go; other files stay.
        File(PathUtil.getSelfPath(), "apk").listFiles { file -> file.name.endsWith(".apk") }?.forEach { it.delete() }
    }
}
