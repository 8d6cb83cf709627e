package com.jalnoren.plugins.pao

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.jalnoren.app.App
import com.jalnoren.managers.CommonLoginManager
import com.jalnoren.managers.JalnorenPayManager
import com.jalnoren.utils.GameCallbackManager
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.LogoutDialog
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.LogoutCallback

/** Opens this app's own account dialogs and reaches the account service. */
object AccountPao {
    /** The account service's user center (the test one in debug builds). */
    @JvmStatic
    fun getUserCenterDomain(): String = if (BBHelper.isDebugApp()) "https://test-account.example" else "https://account.example"

    /** The login dialog the game asks for. */
    @JvmStatic
    fun showGameLogin() {
        CommonLoginManager.showLogin("1", 1, null, "game")
    }

    /** Binds the game's finished in-app order(s) (a receipt's JSON, or an array of them) to the account. */
    @JvmStatic
    fun sysInAppOrder(orderData: String) {
        // A JSON array gives one receipt per element; anything else is read as a single receipt.
        val orders = try {
            val json = JsonParser.parseString(orderData)
            if (json.isJsonArray) Gson().fromJson(json, Array<PurchasedBean>::class.java).toList()
            else listOf(Gson().fromJson(json, PurchasedBean::class.java))
        } catch (e: JsonParseException) {
            JalnorenPayManager.logAccount("order data is not a receipt: $orderData")
            return
        }
        // The upload's outcome is only logged; the game is not called back.
        PurchaseBusiness.uploadOrder(App.get(), orders, object : RequestCallback<List<SyncTradeResultBean>> {
            override fun onSuccess(result: List<SyncTradeResultBean>?) {
                JalnorenPayManager.logAccount("orders synced: ${result?.size}")
            }

            override fun onFail(msg: String?) {
                JalnorenPayManager.logAccount("order sync failed: $msg")
            }
        })
    }

    /** The logout dialog; the game is told when the user logged out. */
    @JvmStatic
    fun showLogout() {
        // No current activity, no dialog.
        val activity = App.get().curAct ?: return
        LogoutDialog(activity, object : LogoutCallback() {
            override fun logoutSuccess() {
                // Only a successful logout reaches the game, as UpdateAccountData with logout.
                GameCallbackManager.gameCallback("UpdateAccountData", "", "logout")
            }
        }).show()
    }
}
