/*
 * Shows a confirmation dialog that uploads the given purchase receipts and then sends the user to
 * a follow-up dialog. Tapping sync switches to the loading views and calls
 * PurchaseBusiness.uploadOrder. On success it refreshes the account through loginAuto, and
 * SyncUserInfoCallback then shows either the no-item dialog or the success path. The success path
 * fills product names from getProductDetails and then opens SyncOrderSuccessDialog. Each follow-up
 * dialog is shown before this one is dismissed, and isLoading tells cancel() whether an upload was
 * interrupted.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean
import com.ralbetec.jalnoren.overseas.account.babybusui.R
import com.ralbetec.jalnoren.overseas.account.babybusui.databinding.AccountOverseasDialogSyncOrderWaringBinding
import com.ralbetec.jalnoren.overseas.account.babybusui.helper.AnalysisHelper
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.utils.ClickUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.ViewUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * receiptDataList is what gets uploaded; isFromRegister only adds the register-specific analytics
 * reports in show, sync and cancel.
 */
class SyncOrderWaringDialog(
    context: Context,
    private val receiptDataList: List<PurchasedBean>,
    private val isFromRegister: Boolean
) : BaseDialog(context), View.OnClickListener {

    private val binding = AccountOverseasDialogSyncOrderWaringBinding.inflate(layoutInflater)

    // 是否在加载中
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("同步确认弹窗展示")
        setContentView(binding.root)

        binding.tvCancel.background = DrawableUtil.createCancelDrawable()
        binding.tvCancel.setOnClickListener(this)

        binding.tvSync.background = DrawableUtil.createConformDrawable()
        binding.tvSync.setOnClickListener(this)

        binding.vClose.setOnClickListener(this)

        // Start in the confirm state: tips and buttons visible, loading views and the close button
        // hidden.
        setViewLoadingState(false)
    }

    override fun onClick(v: View?) {
        // A tap that ClickUtil reports as a fast double click is dropped before the sound and the
        // action.
        if (ClickUtil.isFastDoubleClick()){
            return
        }
        BBSoundUtil.get().playClickSound()
        when (v) {
            // vClose is visible only while loading, so this path interrupts a running sync.
            binding.vClose -> {
                cancel()
            }
            binding.tvCancel -> {
                cancel()
            }
            binding.tvSync -> {
                sync()
            }
        }
    }

    private fun sync() {
        if (isFromRegister) {
            AnalysisHelper.reportSyncCheckDialogClickByRegister(true)
        }
        AnalysisBusiness.reportBBAppState("同步确认弹窗", "state", "开始")
        // 同步
        AnalysisHelper.reportSyncDialogUserChoseEvent(true)
        setViewLoadingState(true)
        PurchaseBusiness.uploadOrder(context, receiptDataList, object : RequestCallback<List<SyncTradeResultBean>> {
            override fun onSuccess(data: List<SyncTradeResultBean>) {
                AnalysisHelper.reportSyncDialogSyncResultEvent(true)
                AnalysisBusiness.reportBBAppState("同步确认弹窗", "state", "成功")
                // If the user already closed the dialog, stop here so no account refresh or
                // follow-up dialog appears.
                if (!isShowing) {
                    return
                }
                // The next step updates the views, so it is posted through HandlerUtil instead of
                // running inside the callback.
                HandlerUtil.post {
                    syncUserInfo(data)
                }
            }

            override fun onFail(msg: String?) {
                AnalysisHelper.reportSyncDialogSyncResultEvent(false, msg)
                AnalysisBusiness.reportBBAppState("同步确认弹窗", "state", "失败")
                if (!isShowing) {
                    return
                }
                showCommonDialog(msg.toString())
            }
        })
    }

    private fun syncUserInfo(result: List<SyncTradeResultBean>) {
        // With no logged-in account there is nothing to refresh, so the dialog closes without a
        // result dialog.
        if (!AccountManager.getData().isLogin) {
            dismiss()
            return
        }
        AnalysisBusiness.reportBBAppState("同步确认弹窗", "state", "更新账号")
        setViewLoadingState(true)
        // The upload result is kept in the callback, which chooses the next dialog once the
        // account refresh finishes.
        AccountManager.getAccountBusiness().loginAuto(SyncUserInfoCallback(result,this), true)
    }

    /**
     * Not private so SyncUserInfoCallback can reach it; the error dialog is shown first, then this
     * dialog is dismissed.
     */
    fun showCommonDialog(errMsg: String) {
        HandlerUtil.post {
            CommonErrorDialog(context).setTitleStr(errMsg).show()
            dismiss()
        }
    }

    fun showNoItemDialog() {
        HandlerUtil.post {
            // Either the account's member flag or an active subscription selects the VIP variant
            // of the no-item dialog.
            if (AccountManager.getData().isMembers || PurchaseBusiness.isSubsMember()) {
                // 当前用户是 VIP
                NoItemVipErrorDialog(context).show()
            } else {
                // 当前用户非 VIP
                CommonErrorDialog(context).setNoItem().show()
            }
            dismiss()
        }
    }

    /**
     * Reached only with a non-empty result; fetches product details so each synced order can show
     * a readable name.
     */
    fun handleSuccessResultData(result: List<SyncTradeResultBean>) {
        val productIdList = ArrayList<String>()
        result.forEach {
            productIdList.add(it.inAppProductID)
        }
        AnalysisBusiness.reportBBAppState("同步确认弹窗", "state", "更新信息")
        AccountManager.getPurchaseBusiness().getProductDetails(productIdList, object : RequestCallback<List<PurchasedBean>> {
            override fun onSuccess(data: List<PurchasedBean>?) {
                // Every outcome ends in the success dialog; only the names differ. Example: result
                // IDs [a, b] with details only for a gives a its fetched name, while b keeps its
                // existing orderName.
                if (data == null || data.isEmpty()) {
                    showSyncSuccessDialogByPostResult(result)
                } else {
                    for (bean in result) {
                        for (purchaseBean in data) {
                            if (bean.inAppProductID == purchaseBean.sku) {
                                bean.orderName = purchaseBean.name
                                // The first detail with a matching sku wins; later duplicates are
                                // ignored.
                                break
                            }
                        }
                    }
                    showSyncSuccessDialogByPostResult(result)
                }
            }

            override fun onFail(msg: String?) {
                showSyncSuccessDialogByPostResult(result)
            }
        })
    }

    private fun showSyncSuccessDialogByPostResult(result: List<SyncTradeResultBean>) {
        AnalysisBusiness.reportBBAppState("同步确认弹窗", "state", "展示信息")
        HandlerUtil.post {
            // Builds the list from inAppProductID and the possibly updated orderName; the third
            // field is left null.
            val list = ArrayList<InAppOrderBean>()
            for (bean in result) {
                list.add(
                    InAppOrderBean(
                        bean.orderName,
                        bean.inAppProductID,
                        null
                    )
                )
            }
            showSyncSuccessDialog(list)
        }
    }

    private fun showSyncSuccessDialog(data: List<InAppOrderBean>) {
        HandlerUtil.post {
            SyncOrderSuccessDialog(context, data).show()
            dismiss()
        }
    }

    /**
     * The loading group and the confirm group are exact opposites, so only one of them is visible
     * at a time.
     */
    private fun setViewLoadingState(isLoading: Boolean) {
        this.isLoading = isLoading
        binding.apply {
            vLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
            tvLoadingTip.visibility = if (isLoading) View.VISIBLE else View.GONE
            vClose.visibility = if (isLoading) View.VISIBLE else View.GONE

            tvCheckTopTip.visibility = if (isLoading) View.GONE else View.VISIBLE
            vCheckIcon.visibility = if (isLoading) View.GONE else View.VISIBLE
            layoutCheckBtnGroup.visibility = if (isLoading) View.GONE else View.VISIBLE
            tvCheckBottomTip.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
    }

    override fun show() {
        super.show()
        ViewUtil.adapterViewWidthBoth(binding.tvCancel, binding.tvSync)
        // The register-specific exposure event is reported only after the dialog has actually been
        // shown.
        if (isFromRegister) {
            AnalysisHelper.reportSyncCheckDialogExploreByRegister()
        }
    }

    /**
     * Runs for both the cancel button and the close button, and reports a "not synced" choice even
     * when a sync was in progress.
     */
    override fun cancel() {
        super.cancel()
        if (isFromRegister) {
            AnalysisHelper.reportSyncCheckDialogClickByRegister(false)
        }
        AnalysisHelper.reportSyncDialogUserChoseEvent(false)
        if (isLoading) {
            ToastUtil.showToastShort(R.string.account_overseas_sync_fail)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Reached from the error, no-item and success paths, so the close event is reported for
        // every outcome.
        AnalysisBusiness.reportAppState("同步确认弹窗关闭")
    }

    // 账号信息刷新后，根据同步结果展示对应弹窗
    private class SyncUserInfoCallback<T>(
        private val result: List<SyncTradeResultBean>,
        private val dialog: SyncOrderWaringDialog
    ) : RequestCallback<T> {
        /**
         * The refreshed account data is ignored; only completion matters, and the upload result
         * decides which dialog follows.
         */
        override fun onSuccess(data: T) {
            if (result.isEmpty()) {
                dialog.showNoItemDialog()
            } else {
                dialog.handleSuccessResultData(result)
            }
        }

        override fun onFail(msg: String?) {
            // A failed account refresh is shown as an error even though the upload itself
            // succeeded.
            dialog.showCommonDialog(msg.toString())
        }
    }
}
