/*
 * Shows a welcome dialog with the user's email and, while it is visible, checks market receipts
 * for orders that may need syncing. show starts PurchaseBusiness.getAllReceipts4SyncOrder. A
 * successful result goes to checkOrder, which passes a non-empty list to
 * PurchaseBusiness.checkOrder1, and an onNotBind result sets mIsSynchronizeOrder. When the user
 * confirms with the flag set, SyncOrderWaringDialog opens with the stored receipts before this
 * dialog dismisses. dismiss reports success through enterInfo.callSuccess.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.dialog

import android.content.Context
import android.os.Bundle

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.overseas.account.babybusui.bean.EnterInfoBean
import com.ralbetec.jalnoren.overseas.account.babybusui.databinding.AccountOverseasDialogLoginSuccessBinding
import com.ralbetec.jalnoren.overseas.account.babybusui.helper.AnalysisHelper
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.utils.BBSoundUtil

class LoginSuccessDialog(context: Context, private val enterInfo: EnterInfoBean) :
    BaseDialog(context) {
    private val binding: AccountOverseasDialogLoginSuccessBinding
    /**
     * Kept so that the warning dialog can be built later from the same receipts that were checked.
     */
    private var mReceiptDataList: List<PurchasedBean>? = null
    /**
     * Stays false until the order check reports onNotBind while the dialog is showing. A tap made
     * before the asynchronous check finishes therefore shows no warning.
     */
    private var mIsSynchronizeOrder = false

    init {
        binding = AccountOverseasDialogLoginSuccessBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("注册成功弹窗展示")
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        binding.tvEmail.text = enterInfo.email
        binding.tvConfirm.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            AnalysisHelper.reportWelcomeDialogClickEvent("好的按钮")
            // The warning dialog opens first, and dismiss then runs enterInfo.callSuccess.
            if (mIsSynchronizeOrder) {
                showSyncWaringDialog()
            }
            dismiss()
        }
    }

    override fun show() {
        super.show()
        LogManager.log("开始从市场获取订单数据")
        AnalysisHelper.reportWelcomeDialogExploreEvent()
        PurchaseBusiness.getAllReceipts4SyncOrder(object : RequestCallback<List<PurchasedBean>> {
            override fun onSuccess(data: List<PurchasedBean>?) {
                checkOrder(data)
            }

            override fun onFail(msg: String?) {
                LogManager.log("市场获取订单数据失败")
            }
        })
    }

    private fun checkOrder(receiptDataList: List<PurchasedBean>?) {
        // The receipt request may finish after the user has closed the dialog. In that case the
        // result is dropped, so no check runs and no flag is set.
        if (!isShowing) {
            LogManager.log("从市场获取订单数据成功,但是弹窗已经关闭")
            return
        }
        if (BBHelper.isDebug()) {
            val s: String = JsonUtil.toJson(receiptDataList)
            LogManager.log("从市场获取订单数据成功:$s")
        }
        LogManager.log("从市场获取订单数据成功，开始处理数据")
        // Null and empty lists both stop here, so mIsSynchronizeOrder stays false.
        if (receiptDataList == null || receiptDataList.isEmpty()) {
            LogManager.log("从市场获取订单数据成功,但是数据为空")
            return
        }
        LogManager.log("开始检测订单")
        // Stored before the check starts, so the list is already present whenever onNotBind later
        // sets the flag.
        mReceiptDataList = receiptDataList
        PurchaseBusiness.checkOrder1(context, receiptDataList, object : CheckSyncOrderCallback {
            override fun onBind() {
                LogManager.log("检测订单结果：无同步")
            }

            override fun onNotBind() {
                LogManager.log("检测订单结果：未绑定")
                // The check is asynchronous as well, so the showing state is tested again before
                // the flag is set.
                if (!isShowing) {
                    LogManager.log("检测订单结果：弹窗已经关闭")
                    return
                }
                mIsSynchronizeOrder = true
            }

            override fun onError(error: ErrorEntity) {
                LogManager.log("检测订单失败：" + error.errMsg)
            }
        })
    }

    override fun dismiss() {
        // Runs before super.dismiss, on every dismissal, including the one after the confirm tap.
        enterInfo.callSuccess()
        AnalysisBusiness.reportAppState("注册成功弹窗关闭")
        super.dismiss()
    }

    private fun showSyncWaringDialog() {
        if (mReceiptDataList == null) {
            return
        }
        SyncOrderWaringDialog(context, mReceiptDataList!!, true).show()
    }
}
