/*
 * Shows an email and password sign-in dialog with a privacy and terms consent checkbox and an
 * optional third-party login entry. Both text watchers and the checkbox call checkLoginBtnState,
 * which keeps isLoginBtnEnable and the login button background in step. Tapping login checks
 * consent, network, email and password locally, then passes the credentials to
 * AccountRequestBusiness.login. Its callback either finishes, moves to a register, verification or
 * account-deletion dialog, or shows an error. The shared EnterInfoBean carries the email, the
 * password and a mode to the next dialog, and dismiss stops any pending third-party login and the
 * consent animation.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CancellationSignal
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.StringRes
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.overseas.account.babybusui.JalnorenUIImpl
import com.ralbetec.jalnoren.overseas.account.babybusui.R
import com.ralbetec.jalnoren.overseas.account.babybusui.bean.EnterInfoBean
import com.ralbetec.jalnoren.overseas.account.babybusui.databinding.AccountOverseasDialogLoginBinding
import com.ralbetec.jalnoren.overseas.account.babybusui.helper.AnalysisHelper
import com.ralbetec.jalnoren.overseas.account.babybusui.helper.LoginHelper
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.core.base.BaseThirdAccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.LoginCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.ThirdLoginCallback
import com.ralbetec.jalnoren.overseas.account.core.utils.ClickUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.KeyboardUtils
import com.ralbetec.jalnoren.overseas.account.core.utils.StringUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.ViewUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * Description: 登录界面
 *
 */
class LoginDialog(context: Context, private val enterInfo: EnterInfoBean) : BaseRequestDialog(context), View.OnClickListener {
    /**
     * Inflated when the dialog is constructed, so the views exist before onCreate attaches them
     * with setContentView.
     */
    private val binding = AccountOverseasDialogLoginBinding.inflate(layoutInflater)
    /**
     * Created on first use by getLoginEnableDrawable and then reused, so toggling the button state
     * does not build a new drawable each time; loginDisableDrawable works the same way.
     */
    private var loginEnableDrawable: Drawable? = null
    private var loginDisableDrawable: Drawable? = null
    /**是否可以进行登录操作**/
    private var isLoginBtnEnable: Boolean = true
    /**
     * Kept so playPrivacyViewAnim does not restart a running pulse and dismiss can stop it.
     */
    private var checkBoxRootAnim: ObjectAnimator? = null
    /**
     * Set only by thirdLogin. dismiss cancels it if it is still active, and its cancel listener
     * then posts cancelLoading.
     */
    private var curCancellationSignal: CancellationSignal? = null

    /**
     * Reports the display event, then sets the content view, then wires the views; initViews must
     * run after setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("账号登录弹窗展示")
        setContentView(binding.root)
        initViews()
    }

    /**
     * The email is filled in only when it is non-empty, and before its watcher is added, so that
     * setText does not trigger a check. The password is filled in whenever it is non-null, after
     * its watcher is added. The explicit checkLoginBtnState that follows initTipView is still
     * needed, because initTipView sets the checkbox default that the check reads.
     */
    private fun initViews() {
        binding.layoutRoot.setOnClickListener(this)
        binding.vClose.setOnClickListener(this)
        val email = enterInfo.email
        if (!email.isNullOrEmpty()) {
            binding.etEmail.setText(email)
        }
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkLoginBtnState()
            }
        })
        binding.etEmail.showEmailTip()
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkLoginBtnState()
            }
        })
        val pwd = enterInfo.pwd
        if (pwd != null) {
            binding.etPassword.setText(pwd)
        }
        binding.tvLogin.setOnClickListener(this)
        binding.tvForgetPassword.paint.isUnderlineText = true
        binding.tvForgetPassword.setOnClickListener(this)
        initTipView()
        checkLoginBtnState()
        initThirdAccountEnterView()
    }

    /**
     * The entry stays untouched when the configured business is the DEFAULT instance, or when
     * either its logo or its tip resource is -1. Only when both are set does it get a background,
     * become visible and get a click listener.
     */
    private fun initThirdAccountEnterView() {
        val baseThirdAccountBusiness = AccountBusiness.getThirdAccountBusiness()
        if (baseThirdAccountBusiness == BaseThirdAccountBusiness.DEFAULT) {
            //如果设置的默认实例则不展示
            return
        }
        val logoResId = baseThirdAccountBusiness.logoResId
        val loginTipResId = baseThirdAccountBusiness.loginTipResId
        if (logoResId != -1 && loginTipResId != -1) {
            val shapeDrawable = DrawableUtil.createDrawable(Color.parseColor("#FF36D18E"), 52f)
            binding.layoutThirdLogin.background = shapeDrawable
            binding.layoutThirdLogin.visibility = View.VISIBLE
            binding.vThirdLoginIcon.setImageResource(logoResId)
            binding.tvThirdLoginTip.setText(loginTipResId)
            binding.layoutThirdLogin.setOnClickListener(this)
        }
    }

    private fun checkLoginBtnState() {
        val email = binding.etEmail.text
        val pwd = binding.etPassword.text
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(pwd) || binding.vCheck.visibility != View.VISIBLE) {
            isLoginBtnEnable = false
            binding.tvLogin.background = getLoginDisableDrawable()
        } else {
            isLoginBtnEnable = true
            binding.tvLogin.background = getLoginEnableDrawable()
        }
    }

    private fun getLoginEnableDrawable(): Drawable {
        var temp = loginEnableDrawable
        if (temp == null) {
            temp = DrawableUtil.createConformDrawable()
            loginEnableDrawable = temp
        }
        return temp
    }

    private fun getLoginDisableDrawable(): Drawable {
        var temp = loginDisableDrawable
        if (temp == null) {
            temp = DrawableUtil.createConformDisableDrawable()
            loginDisableDrawable = temp
        }
        return temp
    }

    /**
     * Splits the tip template on "%s" and appends the privacy link after piece 0 and the terms
     * link after piece 1; any later pieces are appended as plain text. For example, "Read %s and
     * %s." gives ["Read ", " and ", "."], which becomes "Read [privacy] and [terms].". A template
     * with no "%s" yields plain text with no links.
     */
    private fun initTipView() {
        val tipArray = context.getString(R.string.account_overseas_login_tip)
            .split("%s")
        val privacyPolicySpan = StringUtil.addLinkStr(
            context.getString(R.string.account_overseas_privacy_policy), Color.WHITE
        ) {
            AnalysisHelper.reportLoginDialogClickEvent("隐私政策")
            AccountManager.getAgreementBusiness().showPrivacyPolicy(context)
        }
        val termsOfServiceSpan = StringUtil.addLinkStr(
            context.getString(R.string.account_overseas_terms_of_service), Color.WHITE
        ) {
            AnalysisHelper.reportLoginDialogClickEvent("服务协议")
            AccountManager.getAgreementBusiness().showUserAgreement(context)
        }
        val ssb = SpannableStringBuilder()
        for (i in tipArray.indices) {
            ssb.append(tipArray[i])
            if (i == 0) {
                ssb.append(privacyPolicySpan)
            } else if (i == 1) {
                ssb.append(termsOfServiceSpan)
            }
        }
        // LinkMovementMethod is what makes the clickable spans respond to taps in the TextView.
        binding.tvLoginTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLoginTip.text = ssb
        binding.layoutCheckBox.background =
            DrawableUtil.createDrawable(
                Color.TRANSPARENT,
                12f,
                4f,
                Color.WHITE
            )
        // Toggles the consent mark between VISIBLE and INVISIBLE, which keeps its space in the
        // layout. It then recomputes the button state, because consent is one of the conditions.
        binding.layoutCheckBox.setOnClickListener {
            if (binding.vCheck.visibility == View.VISIBLE) {
                binding.vCheck.visibility = View.INVISIBLE
            } else {
                binding.vCheck.visibility = View.VISIBLE
            }
            checkLoginBtnState()
        }
        //设置默认值
        binding.vCheck.visibility =
            if (JalnorenUIImpl.isLoginPrivacyDefaultChecked()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Fast repeated clicks are dropped before the sound plays. Any view that is not matched, such
     * as layoutRoot, only hides the soft keyboard. vClose goes through the overridden cancel, so
     * the cancel callback fires.
     */
    override fun onClick(v: View?) {
        if (ClickUtil.isFastDoubleClick()) {
            return
        }
        BBSoundUtil.get().playClickSound()
        when (v) {
            binding.vClose -> {
                cancel()
            }
            binding.tvLogin -> {
                login()
            }
            binding.tvForgetPassword -> {
                showForgetPasswordDialog()
            }
            binding.layoutThirdLogin -> {
                thirdLogin()
            }
            else -> {
                //隐藏输入法
                KeyboardUtils.hideSoftInput(context, binding.layoutRoot)
            }
        }
    }

    /**
     * Checks run in a fixed order: consent first, which animates the checkbox instead of showing
     * text; then the enabled flag, the network, the email format and the password format. The
     * error tip is cleared and the email stored only after every check passes.
     */
    private fun login() {
        if (binding.vCheck.visibility != View.VISIBLE) {
            playPrivacyViewAnim()
            return
        }
        if (!isLoginBtnEnable) {
            return
        }
        AnalysisHelper.reportLoginDialogClickEvent("登录")
        if (!NetUtil.isNetActive()) {
            //无网络
            showErrorTip(R.string.account_overseas_error_no_net)
            return
        }
        val email = binding.etEmail.text
        if (!StringUtil.matcherEmail(email)) {
            //邮箱格式有误
            showErrorTip(R.string.account_overseas_error_email_format)
            return
        }
        val pwd = binding.etPassword.text
        if (!StringUtil.matcherNumberOrLetter(pwd)) {
            //密码格式有误
            showErrorTip(R.string.account_overseas_error_password_format)
            return
        }
        showErrorTip("")
        enterInfo.email = email
        AnalysisBusiness.reportBBAppState("账号登录弹窗", "state", "开始登录")
        AccountRequestBusiness.login(
            context,
            email,
            pwd,
            null,
            object : LoginCallback() {
                // Loading UI changes from this callback are posted through HandlerUtil rather than
                // touching the views directly.
                override fun showLoadingDialog() {
                    super.showLoadingDialog()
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

                // Analytics is reported even when the dialog has already closed. After that it
                // returns early, so the order check, toast, success callback and dismiss happen
                // only while the dialog is showing.
                override fun allDataUpdateSuccess(userBean: UserBean) {
                    super.allDataUpdateSuccess(userBean)
                    AnalysisBusiness.reportBBAppState("账号登录弹窗", "state", "登录成功")
                    AnalysisHelper.reportLoginDialogResultEvent("登录成功")
                    if (!isShowing) {
                        return
                    }
                    HandlerUtil.post {
                        hideLoadingDialog()
                    }
                    LoginHelper.checkOrder(context)
                    ToastUtil.showToastShort(R.string.account_oversea_login_success)
                    enterInfo.callSuccess()
                    dismiss()
                }

                // The error type "Email_Not_Registered" switches to the register flow with the
                // typed email. Any other error shows errMsg, and a null or empty errMsg only
                // clears the tip, through the String overload.
                override fun fullErrorInfo(error: ErrorEntity) {
                    super.fullErrorInfo(error)
                    AnalysisBusiness.reportBBAppState("账号登录弹窗", "state", "登录失败")
                    if (!isShowing) {
                        return
                    }
                    HandlerUtil.post {
                        hideLoadingDialog()
                        if (TextUtils.equals(error.errType, "Email_Not_Registered")) {
                            AnalysisHelper.reportLoginDialogResultEvent("进入注册")
                            showRegisterDialog()
                        } else {
                            AnalysisHelper.reportLoginDialogResultEvent("登录失败", error.errMsg)
                            showErrorTip(error.errMsg)
                        }
                    }
                }

                // The server asks for extra verification, so the flow moves to
                // ModifyPasswordDialog in captcha-login mode.
                override fun needSmsCodeCheckLogin() {
                    super.needSmsCodeCheckLogin()
                    AnalysisHelper.reportLoginDialogResultEvent("验证登录踢设备")
                    AnalysisBusiness.reportBBAppState("账号登录弹窗", "state", "验证登录")
                    if (!isShowing) {
                        return
                    }
                    HandlerUtil.post {
                        // The typed password is carried over to the verification flow so it does
                        // not have to be entered again.
                        enterInfo.modifyPasswordDialogType = ModifyPasswordDialog.TYPE_CAPTCHA_LOGIN
                        enterInfo.pwd = binding.etPassword.text
                        // The next dialog is shown before this one is dismissed. dismiss, unlike
                        // cancel, does not call enterInfo.callCancel, so the caller is not told
                        // the flow was abandoned.
                        ModifyPasswordDialog(context, enterInfo).show()
                        dismiss()
                    }
                }

                // The deletion dialog receives the email value captured from the field when login
                // started.
                override fun accountApplyDelete(msg: String?) {
                    super.accountApplyDelete(msg)
                    AnalysisBusiness.reportBBAppState("账号登录弹窗", "state", "账号注销")
                    AnalysisHelper.reportLoginDialogResultEvent("登录失败", msg)
                    if (!isShowing) {
                        return
                    }
                    HandlerUtil.post {
                        AccountApplyDeleteDialog(context, email).show()
                        dismiss()
                    }
                }
            })
    }

    private fun showForgetPasswordDialog() {
        AnalysisHelper.reportLoginDialogClickEvent("找回密码")
        val email = binding.etEmail.text
        enterInfo.email = email
        // The forgot-password flow is prefilled with whatever email is currently typed, even an
        // invalid one.
        enterInfo.modifyPasswordDialogType = ModifyPasswordDialog.TYPE_FORGET_PASSWORD
        // The next dialog is opened with dismiss rather than cancel, so callCancel is not called.
        ModifyPasswordDialog(context, enterInfo).show()
        dismiss()
    }

    /**
     * The order differs from login: the click is reported and the tip cleared first, then the
     * network is checked before consent. The CancellationSignal is stored before the business
     * login starts, so dismiss can cancel it, and its listener posts cancelLoading.
     */
    private fun thirdLogin() {
        AnalysisHelper.reportLoginDialogClickEvent("谷歌登录")
        showErrorTip("")
        if (!NetUtil.isNetActive()) {
            //无网络
            showErrorTip(R.string.account_overseas_error_no_net)
            return
        }
        if (binding.vCheck.visibility != View.VISIBLE) {
            playPrivacyViewAnim()
            return
        }
        showErrorTip("")
        showLoading {
            ToastUtil.showToastShort(R.string.account_overseas_authorization_fail)
        }
        val cancellationSignal = CancellationSignal()
        cancellationSignal.setOnCancelListener {
            HandlerUtil.post {
                cancelLoading()
            }
        }
        AnalysisBusiness.reportBBAppState("账号登录弹窗", "state", "第三方登录")
        this.curCancellationSignal = cancellationSignal
        val business = AccountBusiness.getThirdAccountBusiness()
        business.login(context, cancellationSignal, object : ThirdLoginCallback() {
            // Runs the posted success handling, then reports success to the caller and dismisses,
            // but only while the dialog is showing.
            override fun allDataUpdateSuccess(userBean: UserBean) {
                super.allDataUpdateSuccess(userBean)
                AnalysisHelper.reportLoginDialogResultEvent("登录成功")
                if (!isShowing) {
                    return
                }
                handleThirdLoginSuccess()
                enterInfo.callSuccess()
                dismiss()
            }

            // Analytics uses error.message when errMsg is null or empty. The user always sees the
            // same authorization-failure text, whatever the cause.
            override fun fail(error: ErrorEntity) {
                super.fail(error)
                val temp = if (error.errMsg.isNullOrEmpty()) error.message else error.errMsg
                AnalysisHelper.reportLoginDialogResultEvent("登录失败", temp)
                if (!isShowing) {
                    return
                }
                HandlerUtil.post {
                    cancelLoading()
                    showErrorTip(R.string.account_overseas_authorization_fail)
                }
            }

            // Unlike the password path, the email here comes from the callback, not from the input
            // field.
            override fun accountApplyDelete(email: String, msg: String?) {
                super.accountApplyDelete(email, msg)
                AnalysisHelper.reportLoginDialogResultEvent("登录失败", msg)
                if (!isShowing) {
                    return
                }
                HandlerUtil.post {
                    AccountApplyDeleteDialog(context, email).show()
                    dismiss()
                }
            }

            // A cancelled authorization is reported as a failure and shows the same message as
            // fail.
            override fun cancel() {
                super.cancel()
                AnalysisHelper.reportLoginDialogResultEvent("登录失败", "授权取消")
                if (!isShowing) {
                    return
                }
                HandlerUtil.post {
                    cancelLoading()
                    showErrorTip(R.string.account_overseas_authorization_fail)
                }
            }
        })
    }

    /**
     * Switches to register mode with the typed email; reached only from the "Email_Not_Registered"
     * error.
     */
    private fun showRegisterDialog() {
        val email = binding.etEmail.text
        enterInfo.email = email
        enterInfo.modifyPasswordDialogType = ModifyPasswordDialog.TYPE_REGISTER_LOGIN
        ModifyPasswordDialog(context, enterInfo).show()
        dismiss()
    }

    /**
     * A null or empty msg hides the error text and shows the spacer in its place. Any other text
     * does the reverse, so showErrorTip("") is how the code clears an earlier error.
     */
    private fun showErrorTip(msg: String?) {
        HandlerUtil.post {
            if (msg.isNullOrEmpty()) {
                binding.vErrorSpace.visibility = View.VISIBLE
                binding.tvError.visibility = View.GONE
            } else {
                binding.vErrorSpace.visibility = View.GONE
                binding.tvError.visibility = View.VISIBLE
                binding.tvError.text = msg
            }
        }
    }

    /**
     * Always shows the error; unlike the String overload, this one has no clearing case.
     */
    private fun showErrorTip(@StringRes msgId: Int) {
        HandlerUtil.post {
            binding.vErrorSpace.visibility = View.GONE
            binding.tvError.visibility = View.VISIBLE
            binding.tvError.setText(msgId)
        }
    }

    /**
     * Returns early while a pulse is running, so repeated taps do not stack animations. The pivot
     * sits 100 layout units left of the right edge and 13 units down. The scale goes from 1 to
     * 1.05 for 150 ms with 3 reverse repeats: 4 passes, 600 ms, ending back at scale 1.
     */
    private fun playPrivacyViewAnim() {
        val checkBoxRootAnim = checkBoxRootAnim
        if (checkBoxRootAnim != null) {
            if (checkBoxRootAnim.isRunning) {
                return
            }
        }
        binding.layoutCheckBoxRoot.scaleX = 1f
        binding.layoutCheckBoxRoot.scaleY = 1f
        binding.layoutCheckBoxRoot.pivotX =
            (binding.layoutCheckBoxRoot.width - LayoutUtil.getUnitSize(100)).toFloat()
        binding.layoutCheckBoxRoot.pivotY = LayoutUtil.getUnitSize(13).toFloat()
        val obj = ObjectAnimator.ofPropertyValuesHolder(
            binding.layoutCheckBoxRoot,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.05f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.05f)
        )
        obj.duration = 150
        obj.repeatCount = 3
        obj.repeatMode = ObjectAnimator.REVERSE
        obj.start()
        this.checkBoxRootAnim = obj
    }

    /**
     * A UserBean with isRegister == 1 opens LoginSuccessDialog with that user's email. Any other
     * user info goes through the order check instead. Both paths then hide the loading view and
     * toast success.
     */
    private fun handleThirdLoginSuccess() {
        HandlerUtil.post {
            val userInfo = AccountManager.getData().userInfo
            if (userInfo is UserBean && userInfo.isRegister == 1) {
                //用户已经注册过
                enterInfo.email = userInfo.email
                LoginSuccessDialog(context, enterInfo).show()
            } else {
                LoginHelper.checkOrder(context)
            }
            this@LoginDialog.hideLoading()
            ToastUtil.showToastShort(R.string.account_oversea_login_success)
        }
    }

    /**
     * Reports the close and notifies the caller before calling super.cancel. Dialog.cancel in turn
     * dismisses the dialog, so the dismiss override below also runs.
     */
    override fun cancel() {
        AnalysisHelper.reportLoginDialogClickEvent("关闭")
        enterInfo.callCancel()
        super.cancel()
    }

    /**
     * Cancelling an active signal fires its listener, which posts cancelLoading; an
     * already-cancelled signal is left alone. A running consent pulse is stopped before the dialog
     * goes away.
     */
    override fun dismiss() {
        val curCancellationSignal = curCancellationSignal
        if (curCancellationSignal != null && !curCancellationSignal.isCanceled) {
            curCancellationSignal.cancel()
        }
        val checkBoxRootAnim = checkBoxRootAnim
        if (checkBoxRootAnim != null && checkBoxRootAnim.isRunning) {
            checkBoxRootAnim.cancel()
        }
        AnalysisBusiness.reportAppState("账号登录弹窗关闭")
        super.dismiss()
    }

    /**
     * The width adjustment runs after super.show, once the dialog has been displayed.
     */
    override fun show() {
        super.show()
        AnalysisHelper.reportLoginDialogExploreEvent()

        ViewUtil.adapterViewWidthBoth(binding.tvLogin, binding.layoutThirdLogin)
    }
}
