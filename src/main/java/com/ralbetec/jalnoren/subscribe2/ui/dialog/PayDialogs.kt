package com.ralbetec.jalnoren.subscribe2.ui.dialog

/** The kinds of pay dialog, as SubscribeDialogHelper shows them. */
object PayDialogs {
    fun successDialog() = Types.successType

    fun failDialog() = Types.failType

    fun noConnectDialog() = Types.noConnectType

    /**
     * Plain ints; SubscribeResultDialog shows any value it does not know as a failure.
     */
    object Types {
        val successType = 0
        val failType = 1
        val noConnectType = 2
        val subscribedType = 3
    }
}
