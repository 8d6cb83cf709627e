/*
 * Checks whether the store's purchase receipts can be synced to the account, then hands off to
 * exactly one follow-up dialog. Calling show starts a fetch of all receipts. A non-empty list goes
 * to PurchaseBusiness.checkOrder1, and its callback picks the no-item, sync-warning,
 * account-error, network-error or generic-error dialog. Each hand-off first returns if this dialog
 * is no longer showing. Otherwise it posts to the handler, opens the next dialog and dismisses
 * this one, so a user who already closed it sees no result.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.overseas.account.babybusui.R
import com.ralbetec.jalnoren.overseas.account.babybusui.databinding.AccountOverseasDialogCheckOrderBinding
import com.ralbetec.jalnoren.overseas.account.babybusui.helper.AnalysisHelper
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * 同步检测弹窗
 */
class SyncOrderCheckDialog(context: Context) : BaseRequestDialog(context) {

    /**
     * Inflated at construction, so the views exist before onCreate calls setContentView with the
     * root.
     */
    private val binding =
        AccountOverseasDialogCheckOrderBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("同步检测弹窗展示")
        setContentView(binding.root)
        binding.vClose.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            cancel()
        }
    }

    /**
     * The fetch starts on every show call, not in onCreate, so showing the dialog again sends a
     * new request; testShow exists to skip it.
     */
    override fun show() {
        super.show()
        LogManager.log("开始从市场获取订单数据")
        PurchaseBusiness.getAllReceipts4SyncOrder(object : RequestCallback<List<PurchasedBean>?> {

            override fun onSuccess(data: List<PurchasedBean>?) {
                LogManager.log("开始从市场获取订单数据成功")
                // The receipts may arrive after the user pressed close, so the check stops here
                // instead of opening follow-up dialogs.
                if (!isShowing) {
                    LogManager.log("弹窗关闭")
                    return
                }
                checkOrder(data)
            }

            override fun onFail(msg: String?) {
                // The failure event is reported before the showing check, so it is recorded even
                // if the user has already closed the dialog.
                AnalysisHelper.reportSyncDialogCheckResultEvent("获取历史订单失败", "谷歌连接失败")
                if (!isShowing) {
                    LogManager.log("弹窗关闭")
                    return
                }
                // Unlike the other hand-offs, this one dismisses before showing the network-error
                // dialog; both still run together in one posted block.
                HandlerUtil.post {
                    //无网弹窗
                    dismiss()
                    CommonErrorDialog(context).setNetError()
                        .show()
                }
            }
        })
    }

    private fun checkOrder(receiptDataList: List<PurchasedBean>?) {
        // The full receipt list is serialised to JSON only in debug builds.
        if (BBHelper.isDebug()) {
            LogManager.log("从市场获取订单数据成功:" + JsonUtil.toJson(receiptDataList))
        }
        // A null or empty list skips the server check and goes straight to the no-item path.
        if (receiptDataList.isNullOrEmpty()) {
            showNoItemDialog()
        } else {
            AnalysisBusiness.reportBBAppState("同步检测弹窗", "state", "开始")
            LogManager.log("开始同步订单")
            PurchaseBusiness.checkOrder1(
                context,
                receiptDataList,
                object : CheckSyncOrderCallback {
                    // The onBind outcome is handled exactly like having no receipts: the no-item
                    // dialog is shown.
                    override fun onBind() {
                        showNoItemDialog()
                    }

                    override fun onNotBind() {
                        AnalysisBusiness.reportBBAppState("同步检测弹窗", "state", "可同步")
                        AnalysisHelper.reportSyncDialogCheckResultEvent("可同步")
                        showSyncWaringDialog(receiptDataList)
                    }

                    override fun onLogin(msg: String?) {
                        // The interface's default onLogin runs first; the account-error dialog
                        // then shows the message as its title.
                        super.onLogin(msg)
                        AnalysisBusiness.reportBBAppState("同步检测弹窗", "state", "账号异常")
                        AnalysisHelper.reportSyncDialogCheckResultEvent(
                            "获取失败",
                            "检查同步失败：$msg"
                        )
                        showAccountErrorDialog(msg)
                    }

                    override fun onError(error: ErrorEntity) {
                        LogManager.log("同步订单失败：" + error.errMsg)
                        AnalysisBusiness.reportBBAppState("同步检测弹窗", "state", "检测失败")
                        AnalysisHelper.reportSyncDialogCheckResultEvent(
                            "获取失败",
                            "检查同步失败：" + error.errMsg
                        )
                        // TextUtils.equals tolerates a null errType. An errType of exactly "1000"
                        // opens the network-error dialog; any other value, including null, shows
                        // errMsg as the title of a generic error dialog.
                        if (TextUtils.equals(error.errType, "1000")) {
                            showNetErrorDialog()
                        } else {
                            showErrorDialog(error.errMsg)
                        }
                    }
                })
        }
    }

    /**
     * Shows the dialog through the base show without fetching receipts, so it stays open with only
     * the close view active.
     */
    fun testShow() {
        super.show()
    }

    /**
     * 找不到的历史购买的弹窗
     */
    private fun showNoItemDialog() {
        // Reported before the showing check, so the no-sync result is counted even when no dialog
        // follows.
        AnalysisHelper.reportSyncDialogCheckResultEvent("无同步")
        if (!isShowing) {
            return
        }
        HandlerUtil.post {
            // Membership is read when the posted block runs. Members get the VIP variant; everyone
            // else gets the generic no-item error.
            if (AccountManager.getData().isMembers) {
                NoItemVipErrorDialog(context).show()
            } else {
                CommonErrorDialog(context).setNoItem()
                    .show()
            }
            // Dismissal comes after the next dialog is shown, so the screen is not left without a
            // dialog in between.
            dismiss()
        }
    }

    /**
     * 无网络环境的弹窗
     */
    private fun showNetErrorDialog() {
        if (!isShowing) {
            return
        }
        HandlerUtil.post {
            CommonErrorDialog(context).setNetError()
                .show()
            dismiss()
        }
    }

    /**
     * 同步失败的弹窗
     * errMsg：错误信息
     */
    private fun showErrorDialog(errMsg: String?) {
        if (!isShowing) {
            return
        }
        HandlerUtil.post {
            CommonErrorDialog(context).setTitleStr(errMsg)
                .show()
            dismiss()
        }
    }

    /**
     * 同步警告弹窗
     * receiptDataList：历史购买记录
     */
    private fun showSyncWaringDialog(receiptDataList: List<PurchasedBean>) {
        if (!isShowing) {
            return
        }
        HandlerUtil.post {
            // The full receipt list is passed on, so the warning dialog works on the same receipts
            // that were just checked.
            SyncOrderWaringDialog(context, receiptDataList, false).show()
            dismiss()
        }
    }

    /**
     * 账号异常弹窗
     */
    private fun showAccountErrorDialog(errMsg: String?) {
        if (!isShowing) {
            return
        }
        HandlerUtil.post {
            CommonErrorDialog(context).setAccountError().setTitleStr(errMsg)
                .show()
            dismiss()
        }
    }

    override fun cancel() {
        // Only the close view path calls cancel, so only closing by the user shows the
        // sync-failure toast; Android's Dialog.cancel also leads to dismiss.
        super.cancel()
        ToastUtil.showToastShort(R.string.account_overseas_sync_fail)
    }

    override fun dismiss() {
        // Every hand-off and the cancel path pass through here, so each closing is reported once.
        super.dismiss()
        AnalysisBusiness.reportAppState("同步检测弹窗关闭")
    }

}
