package com.ralbetec.jalnoren.overseas.account.babybusui

import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager

/**
 * The account dialogs' settings and the account actions they start.
 */
object JalnorenUIImpl {
    /** The login dialog opens with the privacy box unticked: the user ticks it. */
    fun isLoginPrivacyDefaultChecked(): Boolean = false

    /** Withdraws the pending deletion of the account with this email. */
    fun doDrawDeleteAccount(email: String) {
        // Success and failure are only logged. The caller hears nothing back.
        AccountRequestBusiness.withdrawDeleteAccount(email, object : RequestCallback<Any> {
            override fun onSuccess(data: Any?) {
                LogManager.log("Deletion withdrawn: $email")
            }

            override fun onFail(msg: String?) {
                LogManager.log("Withdrawing the deletion failed: $msg")
            }
        })
    }
}
