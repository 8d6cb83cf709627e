package com.jalnoren.plugin.adbase

import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.verify.base.IVerifyForm

/**
 * Set on the parent-check form: a failed or cancelled check drops the ad click, which is logged.
 */
object ParentCheckCancelCallback : (IVerifyForm.Builder) -> Unit {
    /**
     * Adds only a fail listener, which just logs; the ad SDK is not called back.
     */
    override fun invoke(builder: IVerifyForm.Builder) {
        builder.addFailListener { BBLogUtil.ad("parent check not passed, the ad click is dropped") }
    }
}
