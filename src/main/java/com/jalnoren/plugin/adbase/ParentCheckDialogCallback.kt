package com.jalnoren.plugin.adbase

import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.AdConfig

/**
 * Tells the ad SDK that the parent check was passed, so it goes on with the click.
 */
class ParentCheckDialogCallback(private val back: AdConfig.IDialogCallBack?) : (Boolean) -> Unit {
    /**
     * vip is not read; with no SDK callback given, only the log is written.
     */
    override fun invoke(vip: Boolean) {
        BBLogUtil.ad("parent check passed")
        back?.onSuccess()
    }
}
