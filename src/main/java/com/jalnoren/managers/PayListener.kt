/*
 * Passes purchase outcomes to JalnorenPayManager. A success sets AppGlobal.isHasBeenPaid before
 * the game is called back, and a failure is logged first.
 */
package com.jalnoren.managers

import com.jalnoren.app.AppGlobal

/** Tells the game how a purchase ended. */
class PayListener {
    fun onPaySucceed(purchaseType: String) {
        AppGlobal.isHasBeenPaid = true
        JalnorenPayManager.callbackPaySucceed(purchaseType)
    }

    fun onPayFail(message: String?) {
        JalnorenPayManager.logAccount("pay failed: $message")
        JalnorenPayManager.callbackPayFail()
    }
}
