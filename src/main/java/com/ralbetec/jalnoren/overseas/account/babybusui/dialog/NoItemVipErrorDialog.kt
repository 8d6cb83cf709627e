/*
 * Shows a one-button dialog telling a member that no purchases could be found to sync. It reports
 * an app-state event when it is created and another whenever it is dismissed. The confirm button
 * gets a generated background, plays a click sound and closes the dialog.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.dialog

import android.content.Context
import android.os.Bundle

import com.ralbetec.jalnoren.overseas.account.babybusui.databinding.AccountOverseasDialogSyncOrderErrorVipBinding
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * 找不到可同步的历史购买
 */
open class NoItemVipErrorDialog(context: Context) : BaseDialog(context) {

    /**
     * The binding is inflated when the dialog is constructed and is a protected var, so subclasses
     * can reach or replace the views before onCreate sets the content.
     */
    protected var binding =
        AccountOverseasDialogSyncOrderErrorVipBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("无内容VIP弹窗展示")
        setContentView(binding.root)
        binding.tvConfirm.background = DrawableUtil.createConformDrawable()
        binding.tvConfirm.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            dismiss()
        }
    }

    override fun dismiss() {
        // The close event is reported after the base dismissal, so every way of closing the dialog
        // logs it, not just the confirm button.
        super.dismiss()
        AnalysisBusiness.reportAppState("无内容VIP弹窗关闭")
    }

}
