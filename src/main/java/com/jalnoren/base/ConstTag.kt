package com.jalnoren.base

import com.jalnoren.utils.BBLogUtil

object ConstTag {
    private val TAGS = listOf("startup_flow", "BBAccount", "BBAd", "GameCallback_TAG", "webView_tag")

    /** Lists the log tags the app writes, for reading the debug log. */
    fun showLogTag() {
        BBLogUtil.i("ConstTag", "log tags: " + TAGS.joinToString())
    }

    fun log(tag: String, vararg msg: String?) {
        // The parts are joined with spaces; a null part prints as "null".
        BBLogUtil.d(tag, msg.joinToString(" "))
    }
}
