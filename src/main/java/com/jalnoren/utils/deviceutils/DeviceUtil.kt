package com.jalnoren.utils.deviceutils

import android.os.Build
import com.jalnoren.managers.CrashExtraInfoManager

object DeviceUtil {
    /** Puts the device's ROM (maker and build) into the crash extra info. */
    @JvmStatic
    fun processRomInfo() {
        // The maker and the build display id are joined by one space under the key "rom".
        CrashExtraInfoManager.setExtraInfo("rom", "${Build.MANUFACTURER} ${Build.DISPLAY}")
    }
}
