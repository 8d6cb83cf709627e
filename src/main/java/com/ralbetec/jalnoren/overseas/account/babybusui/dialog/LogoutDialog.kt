/*
 * Asks the user to confirm logging out, with back and confirm buttons that share one click
 * handler. Confirm calls AccountRequestBusiness.logout with an anonymous LogoutCallback. Its
 * overrides report analytics and post view work through HandlerUtil: they show and hide the
 * loading indicator from BaseRequestDialog, then pass success or failure to the optional caller
 * callback and dismiss. The dialog therefore stays open during the request and closes on either
 * outcome.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.overseas.account.babybusui.databinding.AccountOverseasDialogLogoutBinding
import com.ralbetec.jalnoren.overseas.account.babybusui.helper.AnalysisHelper
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.LogoutCallback
import com.ralbetec.jalnoren.overseas.account.core.utils.ClickUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.ViewUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * callback may be null. In that case results only go to analytics, and the dialog still closes.
 */
class LogoutDialog(context: Context, private val callback: LogoutCallback?) :
    BaseRequestDialog(context), View.OnClickListener {
    private val binding: AccountOverseasDialogLogoutBinding =
        AccountOverseasDialogLogoutBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("登出弹窗展示")
        setContentView(binding.root)
        //取消按钮
        binding.tvBack.background = DrawableUtil.createCancelDrawable()
        binding.tvBack.setOnClickListener(this)
        //确定按钮
        binding.tvConfirm.background = DrawableUtil.createConformDrawable()
        binding.tvConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped before any sound or request, so a quick double tap does
        // not start two logout requests.
        if (ClickUtil.isFastDoubleClick()) {
            return
        }
        BBSoundUtil.get().playClickSound()
        // The tapped view is compared with the binding's buttons. Any other view gets only the
        // click sound.
        if (v == binding.tvBack) {
            dismiss()
        } else if (v == binding.tvConfirm) {
            AnalysisBusiness.reportBBAppState("登出弹窗", "state", "开始请求")
            AccountRequestBusiness.logout(context, object : LogoutCallback() {
                override fun showLoadingDialog() {
                    super.showLoadingDialog()
                    // Each callback's view work is posted through HandlerUtil instead of running
                    // directly inside the request callback.
                    HandlerUtil.post {
                        showLoading()
                    }
                }

                override fun hideLoadingDialog() {
                    super.hideLoadingDialog()
                    HandlerUtil.post {
                        hideLoading()
                    }
                }

                override fun logoutSuccess() {
                    super.logoutSuccess()
                    AnalysisBusiness.reportBBAppState("登出弹窗", "state", "退出成功")
                    AnalysisHelper.reportLogoutSuccessEvent()
                    // Loading is hidden before the caller is told, and the caller's logoutSuccess
                    // runs before dismiss, while this dialog is still open.
                    HandlerUtil.post {
                        hideLoading()
                        if (callback != null) {
                            callback.logoutSuccess()
                        }
                        dismiss()
                    }
                }

                override fun fullErrorInfo(error: ErrorEntity) {
                    super.fullErrorInfo(error)
                    AnalysisBusiness.reportBBAppState("登出弹窗", "state", "退出失败")
                    HandlerUtil.post {
                        hideLoading()
                        if (callback != null) {
                            callback.fail(error)
                        }
                        dismiss()
                    }
                }

                override fun onAfter() {
                    super.onAfter()
                }
            })
        }
    }

    override fun show() {
        super.show()
        // Sizes both button widths together through ViewUtil.adapterViewWidthBoth each time the
        // dialog is shown, after super.show has created the views.
        ViewUtil.adapterViewWidthBoth(binding.tvBack, binding.tvConfirm)
    }

    override fun dismiss() {
        super.dismiss()
        AnalysisBusiness.reportAppState("登出弹窗关闭")
    }
}
