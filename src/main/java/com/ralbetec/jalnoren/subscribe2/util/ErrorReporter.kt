package com.ralbetec.jalnoren.subscribe2.util

import android.util.Log

/**
 * Where the subscription module reports what went wrong and logs its steps (the device log).
 */
object ErrorReporter {
    private const val TAG = "Subscribe"

    /**
     * Lets Java callers write ErrorReporter.instance, which is the object itself.
     */
    @JvmField
    val instance: ErrorReporter = this

    fun report(e: Throwable) {
        Log.e(TAG, e.message, e)
    }

    /**
     * reportException and logException both end in report, so all three log at error level under
     * TAG.
     */
    fun reportException(e: Throwable) = report(e)

    fun logException(e: Throwable) = report(e)

    fun log(tag: String, msg: String?) {
        // A null message is logged as the text "null".
        Log.d(tag, msg.toString())
    }

    fun logMessage(tag: String, msg: String?) = log(tag, msg)

    fun warn(tag: String, e: Throwable) {
        Log.w(tag, e)
    }

    fun error(tag: String, e: Throwable) {
        Log.e(tag, e.message, e)
    }

    fun error(e: Throwable) = error(TAG, e)
}
