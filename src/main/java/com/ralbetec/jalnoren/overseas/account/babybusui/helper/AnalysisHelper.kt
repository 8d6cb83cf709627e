/*
 * Turns each account-dialog analytics call into one AnalysisBusiness.reportEvent call. The public
 * functions only fix the event name and pass their arguments as labels to the private report
 * function. report drops null labels and joins the rest with "|". Boolean arguments are joined by
 * their toString, as true or false.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.helper

import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness

/**
 * The account dialogs' analytics events: each one goes to the analytics business under its event
 * name, with its labels joined by "|".
 */
object AnalysisHelper {
    /**
     * Nulls are removed before joining, so no empty segment appears. For example, (false,
     * "timeout") gives "false|timeout" and (false, null) gives "false". Calls with no labels join
     * to an empty string.
     */
    private fun report(event: String, vararg labels: Any?) {
        AnalysisBusiness.reportEvent(event, labels.filterNotNull().joinToString("|"))
    }

    /**
     * label defaults to null, which report drops, so a call with no argument sends the event with
     * no label text.
     */
    fun reportFrozenDialogExploreEvent(label: String? = null) = report("frozen_dialog_explore", label)

    fun reportLoginDialogClickEvent(label: String) = report("login_dialog_click", label)

    /**
     * result always comes first. A null msg adds nothing, so ("ok", null) sends just "ok".
     */
    fun reportLoginDialogResultEvent(result: String, msg: String? = null) = report("login_dialog_result", result, msg)

    fun reportLoginDialogExploreEvent() = report("login_dialog_explore")

    fun reportWelcomeDialogClickEvent(label: String) = report("welcome_dialog_click", label)

    fun reportWelcomeDialogExploreEvent() = report("welcome_dialog_explore")

    fun reportLogoutSuccessEvent() = report("logout_success")

    fun reportRegisterDialogExploreEvent() = report("register_dialog_explore")

    fun reportModifyPwdDialogExploreEvent(label: String) = report("modify_pwd_dialog_explore", label)

    fun reportForgetPwdDialogExploreEvent() = report("forget_pwd_dialog_explore")

    /**
     * success is joined as true or false, followed by msg when it is non-null.
     */
    fun reportRegisterDialogResultEvent(success: Boolean, msg: String? = null) = report("register_dialog_result", success, msg)

    fun reportModifyPwdDialogResultEvent(success: Boolean, msg: String? = null) = report("modify_pwd_dialog_result", success, msg)

    fun reportSendCodeEvent(label: String) = report("send_code", label)

    fun reportRegisterDialogClickEvent(label: String) = report("register_dialog_click", label)

    fun reportModifyPwdDialogClickEvent(label: String) = report("modify_pwd_dialog_click", label)

    fun reportForgetPwdDialogClickEvent(label: String) = report("forget_pwd_dialog_click", label)

    fun reportSyncDialogCheckResultEvent(result: String, msg: String? = null) = report("sync_dialog_check_result", result, msg)

    /**
     * The single boolean becomes the whole label, true or false.
     */
    fun reportSyncCheckDialogClickByRegister(sync: Boolean) = report("sync_check_dialog_click_by_register", sync)

    fun reportSyncDialogUserChoseEvent(sync: Boolean) = report("sync_dialog_user_chose", sync)

    fun reportSyncDialogSyncResultEvent(success: Boolean, msg: String? = null) = report("sync_dialog_sync_result", success, msg)

    fun reportSyncCheckDialogExploreByRegister() = report("sync_check_dialog_explore_by_register")
}
