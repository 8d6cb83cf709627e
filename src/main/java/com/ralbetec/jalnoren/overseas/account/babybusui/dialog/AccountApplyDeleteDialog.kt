/*
 * Shows a fixed-content version of CommonErrorDialog that warns about a pending account deletion
 * for the given email, with a close button and a confirm button that calls
 * JalnorenUIImpl.doDrawDeleteAccount(email). Its onCreate only fills the parent's stored fields.
 * The parent's show applies those fields to the views after super.show has run onCreate, so the
 * values set here appear on the first display.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import com.ralbetec.jalnoren.overseas.account.babybusui.JalnorenUIImpl
import com.ralbetec.jalnoren.overseas.account.babybusui.R
import com.ralbetec.jalnoren.overseas.account.babybusui.helper.AnalysisHelper
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.utils.BBSoundUtil

class AccountApplyDeleteDialog(context: Context, val email: String) :
    CommonErrorDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("账号冻结弹窗展示")
        setIcon(R.drawable.account_overseas_error_account_delete)
        setTitleStr(R.string.account_overseas_important_note)
        setDesStr(context.getString(R.string.account_overseas_important_note_des, email))
        binding.vClose.visibility = View.VISIBLE
        binding.vClose.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            AnalysisHelper.reportFrozenDialogExploreEvent("关闭")
            dismiss()
        }
        binding.tvConfirm.setText(R.string.account_overseas_important_note_confirm)
        // Replaces the parent's confirm listener, because super.onCreate has already attached one
        // that only dismisses.
        binding.tvConfirm.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            AnalysisHelper.reportFrozenDialogExploreEvent("撤回")
            JalnorenUIImpl.doDrawDeleteAccount(email)
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Called with no label once the dialog is visible, unlike the click reports, which each
        // pass one.
        AnalysisHelper.reportFrozenDialogExploreEvent()
    }

    override fun dismiss() {
        super.dismiss()
        AnalysisBusiness.reportAppState("账号冻结弹窗关闭")
    }
}
