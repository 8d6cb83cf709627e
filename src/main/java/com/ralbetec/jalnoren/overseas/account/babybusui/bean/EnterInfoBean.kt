package com.ralbetec.jalnoren.overseas.account.babybusui.bean

/**
 * What the opener of the account dialogs hands them, passed on from dialog to dialog: the email and
 * password typed so far, the kind of password dialog to open (ModifyPasswordDialog.TYPE_*), and the
 * opener's callbacks for a finished or cancelled sign-in. isTest keeps the captcha login from sending
 * its code by itself.
 */
class EnterInfoBean @JvmOverloads constructor(
    var email: String? = null,
    var modifyPasswordDialogType: Int = 0,
    private val onSuccess: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
    val isTest: Boolean = false
) {
    /**
     * The password is not in the constructor. It is filled in as the dialogs go on.
     */
    var pwd: String? = null

    fun callSuccess() {
        // Without a callback nothing happens. Every call runs the callback again.
        onSuccess?.invoke()
    }

    fun callCancel() {
        onCancel?.invoke()
    }
}
