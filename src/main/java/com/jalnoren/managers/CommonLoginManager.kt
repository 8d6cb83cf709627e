package com.jalnoren.managers

import com.jalnoren.activity.CommonWebViewActivity
import com.jalnoren.app.App
import com.jalnoren.utils.GameCallbackManager
import com.ralbetec.jalnoren.overseas.account.babybusui.bean.EnterInfoBean
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.LoginDialog
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.ModifyPasswordDialog

/** Opens the account dialogs on the activity in front; the game hears when the account changed. */
object CommonLoginManager {
    /**
     * The login dialog, asked from [platform] ("1" Cocos, "2" Unity) at [locationName]; once logged
     * in, the game is told and the [gotoUrl] page (if any) opens.
     */
    @JvmStatic
    fun showLogin(platform: String?, loginType: Int, gotoUrl: String?, locationName: String?) {
        // With no activity in front nothing opens and the game hears nothing.
        val activity = App.get().curAct ?: return
        JalnorenPayManager.logAccount("login from $platform at $locationName, style $loginType")
        // On success curAct is read again, since the dialog's activity may no longer be in front;
        // a null one opens no page.
        LoginDialog(activity, EnterInfoBean(onSuccess = {
            GameCallbackManager.gameCallback("UpdateAccountData", "", "success")
            if (!gotoUrl.isNullOrEmpty()) CommonWebViewActivity.toLandscapeActivity(App.get().curAct, gotoUrl)
        })).show()
    }

    @JvmStatic
    fun showModifyPasswordDialog(loginType: Int) = showPasswordDialog(ModifyPasswordDialog.TYPE_MODIFY_PASSWORD)

    /** Setting a first password goes through the emailed code, as a forgotten one does. */
    @JvmStatic
    fun showSetupPasswordDialog(loginType: Int) = showPasswordDialog(ModifyPasswordDialog.TYPE_FORGET_PASSWORD)

    private fun showPasswordDialog(type: Int) {
        val activity = App.get().curAct ?: return
        // The game is told only through onSuccess.
        ModifyPasswordDialog(activity, EnterInfoBean(modifyPasswordDialogType = type, onSuccess = {
            GameCallbackManager.gameCallback("UpdateAccountData", "", "success")
        })).show()
    }
}
