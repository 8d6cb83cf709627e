/*
 * Shows a confirmation that the password was changed. It reuses the error dialog layout with a
 * fixed success image and title, and reports success through enterInfoBean.callSuccess once the
 * user closes it.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.dialog

import android.content.Context
import android.os.Bundle

import com.ralbetec.jalnoren.overseas.account.babybusui.R
import com.ralbetec.jalnoren.overseas.account.babybusui.bean.EnterInfoBean
import com.ralbetec.jalnoren.overseas.account.babybusui.databinding.AccountOverseasDialogSyncOrderErrorBinding
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil

class ModifyPasswordSuccessDialog(context: Context, private val enterInfoBean: EnterInfoBean) :
    BaseDialog(context) {
    private val binding: AccountOverseasDialogSyncOrderErrorBinding =
        AccountOverseasDialogSyncOrderErrorBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("修改成功弹窗展示")
        setContentView(binding.root)
        // The image and title are set only once, here in onCreate, because this class has no show
        // override to reapply them.
        binding.vTip.setBackgroundResource(R.drawable.account_overseas_tip_modify_pwd_success)
        binding.tvTitle.setText(R.string.account_overseas_modify_password_success)
        binding.tvConfirm.background = DrawableUtil.createConformDrawable()
        binding.tvConfirm.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            dismiss()
        }
    }

    override fun dismiss() {
        AnalysisBusiness.reportAppState("修改成功弹窗关闭")
        super.dismiss()
        // Called after super.dismiss, so the dialog is already closed when the caller continues.
        // The analytics report comes before both.
        enterInfoBean.callSuccess()
    }
}
