/*
 * A dialog that collects an email, a verification code and, in most modes, a new password typed
 * twice, then submits registration, password reset or code-based login through
 * AccountRequestBusiness. The mode is read from enterInfo.modifyPasswordDialogType, one of the
 * five TYPE_ constants. initViews uses it to pick the top tip, hide or lock fields and choose the
 * code type, and onClick uses it to route the confirm button. All inputs share one TextWatcher
 * that keeps the confirm button enabled only while every visible field is non-empty. Request
 * callbacks push UI work through HandlerUtil.post and finish by opening a follow-up dialog or
 * calling enterInfo's callbacks before dismissing.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.ralbetec.android.account.base.BBAccountCenter
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.overseas.account.babybusui.R
import com.ralbetec.jalnoren.overseas.account.babybusui.bean.EnterInfoBean
import com.ralbetec.jalnoren.overseas.account.babybusui.databinding.AccountOverseasDialogModifyPasswordBinding
import com.ralbetec.jalnoren.overseas.account.babybusui.helper.AnalysisHelper
import com.ralbetec.jalnoren.overseas.account.babybusui.helper.LoginHelper
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.LoginCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.ModifyCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.RegisterCallBack
import com.ralbetec.jalnoren.overseas.account.core.callback.SendCodeCallback
import com.ralbetec.jalnoren.overseas.account.core.utils.ClickUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.KeyboardUtils
import com.ralbetec.jalnoren.overseas.account.core.utils.StringUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.ViewUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * 描述：修改密码弹窗
 */
class ModifyPasswordDialog(context: Context, private val enterInfo: EnterInfoBean) :
    BaseRequestDialog(context), View.OnClickListener {
    /**
     * Mode values compared against enterInfo.modifyPasswordDialogType. A value outside 0..4
     * matches no mode branch in initViews, onClick or the report helpers, and getEmailCaptchaType
     * maps it to 0.
     */
    companion object {
        //注册
        const val TYPE_REGISTER = 0
        //注册登录
        const val TYPE_REGISTER_LOGIN = 1
        //忘记密码
        const val TYPE_FORGET_PASSWORD = 2
        //修改密码
        const val TYPE_MODIFY_PASSWORD = 3
        //验证登录
        const val TYPE_CAPTCHA_LOGIN = 4
    }

    /**
     * Inflated when the dialog is constructed, so every view exists before onCreate attaches
     * binding.root and initViews wires it.
     */
    private val binding = AccountOverseasDialogModifyPasswordBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both show events are reported before the content is set; the second carries the numeric
        // mode as its type value.
        AnalysisBusiness.reportAppState("修改密码弹窗展示")
        AnalysisBusiness.reportBBAppState(
            "修改密码弹窗", "type", enterInfo.modifyPasswordDialogType.toString()
        )
        setContentView(binding.root)
        // Runs after setContentView, so listeners, texts and visibility changes apply to the
        // attached layout.
        initViews()
    }

    private fun initViews() {
        //注册背景点击事件
        binding.layoutRoot.setOnClickListener(this)
        //关闭按钮点击事件
        binding.vClose.setOnClickListener(this)

        // A single watcher is shared by the code, email and both password fields. Only
        // afterTextChanged does work, re-running checkConfirmBtnStatus after any edit in any of
        // them.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                checkConfirmBtnStatus()
            }
        }

        // The code field gets a type derived from the mode. Its callback reads etEmail at send
        // time, so the address in the field at that moment is used, not the one prefilled here. A
        // failed send shows its message in the error tip, and a successful send changes nothing
        // here.
        binding.etCode.initCaptchaType(
            getEmailCaptchaType(enterInfo.modifyPasswordDialogType),
            object : SendCodeCallback {
                override fun onSendSuccess() {
                }

                override fun getEmailAddress(): String? {
                    return binding.etEmail.text
                }

                override fun onStartSend() {
                    reportStartSendCodeEvent()
                }

                override fun onSendFail(errMsg: String?) {
                    HandlerUtil.post {
                        showErrorTip(errMsg)
                    }
                }
            })
        binding.etCode.addTextChangedListener(textWatcher)

        //邮箱输入框
        var email = enterInfo.email

        // Falls back to the logged-in user's email when enterInfo has none. The let turns an empty
        // string into null, so only a non-empty address reaches the field.
        if (email.isNullOrEmpty()) {
            email = BBAccountCenter.getDefault().userBean?.email.let {
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    it
                }
            }
        }
        // setText runs before the watcher is added on the next line, so prefilling does not
        // re-evaluate the confirm button.
        if (!email.isNullOrEmpty()) {
            binding.etEmail.setText(email)
        }
        binding.etEmail.addTextChangedListener(textWatcher)

        //密码输入框
        val pwd = enterInfo.pwd
        // As with the email, the password is prefilled before its watcher is attached; etPassword2
        // is never prefilled.
        if (!pwd.isNullOrEmpty()) {
            binding.etPassword1.setText(pwd)
        }
        binding.etPassword1.addTextChangedListener(textWatcher)
        //重复输入密码输入框
        binding.etPassword2.addTextChangedListener(textWatcher)

        //返回按钮点击事件和背景
        binding.tvBack.setOnClickListener(this)
        // Both button backgrounds are built in code by DrawableUtil rather than taken from the
        // layout.
        binding.tvBack.background = DrawableUtil.createCancelDrawable()
        //确认按钮点击事件和背景
        binding.tvConfirm.setOnClickListener(this)
        binding.tvConfirm.background = DrawableUtil.createConformDrawable()

        //根据请求类型调整布局
        when (enterInfo.modifyPasswordDialogType) {
            // The two register modes differ here only in the top tip text; both report the same
            // explore event.
            TYPE_REGISTER -> {
                AnalysisHelper.reportRegisterDialogExploreEvent()
                binding.tvTopTip.setText(R.string.account_overseas_register_top_tip_2)

            }
            TYPE_REGISTER_LOGIN -> {
                AnalysisHelper.reportRegisterDialogExploreEvent()
                binding.tvTopTip.setText(R.string.account_overseas_register_top_tip_1)
            }
            // Forget-password mode reports two explore events: the modify-password one labelled as
            // recovery, and the forget-password one.
            TYPE_FORGET_PASSWORD -> {
                AnalysisHelper.reportModifyPwdDialogExploreEvent("找回密码")
                AnalysisHelper.reportForgetPwdDialogExploreEvent()
                binding.tvTopTip.setText(R.string.account_overseas_modify_password_top_tip)
            }
            // The email field is disabled, so the password is reset for the prefilled address
            // only.
            TYPE_MODIFY_PASSWORD -> {
                AnalysisHelper.reportModifyPwdDialogExploreEvent("修改密码")
                binding.etEmail.isEnabled = false
                binding.tvTopTip.setText(R.string.account_overseas_modify_password_top_tip)
            }
            // Code login hides both password fields, which drops them from checkConfirmBtnStatus
            // because that method only tests visible fields. The email is locked, and a code is
            // requested at once unless enterInfo.isTest is set.
            TYPE_CAPTCHA_LOGIN -> {
                binding.etPassword1.visibility = View.GONE
                binding.etPassword2.visibility = View.GONE
                binding.etEmail.isEnabled = false
                binding.tvTopTip.setText(R.string.account_overseas_captcha_login_tip)

                if (!enterInfo.isTest) {
                    binding.etCode.sendCode(binding.etEmail.text)
                }
            }
        }
    }

    /**
     * The fast-click guard returns before the click sound and analytics. A click on any other
     * registered view, here only the root background, just hides the soft keyboard.
     */
    override fun onClick(v: View?) {
        //快速点击
        if (ClickUtil.isFastDoubleClick()) {
            return
        }
        BBSoundUtil.get().playClickSound()
        when (v) {
            //返回按钮点击事件
            binding.tvBack -> {
                // Back uses dismiss, not cancel, so enterInfo.callCancel is not invoked on this
                // path; back may first open LoginDialog.
                reportClickEvent("返回")
                back()
                dismiss()
            }
            //关闭事件
            binding.vClose -> {
                reportClickEvent("关闭")
                // Close goes through the cancel override, so enterInfo.callCancel runs after the
                // dialog is cancelled.
                cancel()
            }
            //确认按钮点击事件
            binding.tvConfirm -> {
                reportClickEvent("提交")
                // Confirm routing: both register modes call register, forget and modify call
                // resetPassword, and code login calls captchaLogin.
                when (enterInfo.modifyPasswordDialogType) {
                    TYPE_REGISTER, TYPE_REGISTER_LOGIN -> {
                        //PACKAGE: 注册账号
                        register()
                    }
                    TYPE_FORGET_PASSWORD, TYPE_MODIFY_PASSWORD -> {
                        //修改密码
                        resetPassword()
                    }
                    TYPE_CAPTCHA_LOGIN -> {
                        //验证码登录
                        captchaLogin()
                    }
                }
            }
            else -> {
                KeyboardUtils.hideSoftInput(context, binding.layoutRoot)
            }
        }
    }

    /**
     * Every cancel path reaches this override, including the close button and, when the dialog is
     * cancelable, the platform back key. The caller is told through callCancel after the dialog
     * has been cancelled.
     */
    override fun cancel() {
        super.cancel()
        enterInfo.callCancel()
    }

    /**
     * 按钮返回事件
     */
    private fun back() {
        // Modify-password and register modes do nothing here, leaving only the caller's dismiss.
        // Register-login, forget-password and code-login modes store the typed email in enterInfo
        // and open LoginDialog with that same enterInfo.
        if (enterInfo.modifyPasswordDialogType == TYPE_MODIFY_PASSWORD ||
            enterInfo.modifyPasswordDialogType == TYPE_REGISTER
        ) {

        } else {
            //PACKAGE: 忘记密码弹窗，启动登录弹窗
            enterInfo.email = binding.etEmail.text
            LoginDialog(context, enterInfo).show()
        }
    }

    /**
     * PACKAGE: 注册
     */
    private fun register() {
        // Checks run in order: network, email format and password rules via checkData, then a
        // non-empty code. The first failure shows its tip and stops before any request.
        if (!NetUtil.isNetActive()) {
            showErrorTip(R.string.account_overseas_error_no_net)
            return
        }
        val email = binding.etEmail.text
        val pwd1 = binding.etPassword1.text
        val pwd2 = binding.etPassword2.text
        val code = binding.etCode.text
        if (!checkData(email, pwd1, pwd2)) return
        if (code.isEmpty()) {
            showErrorTip(R.string.account_overseas_error_code_empty)
            return
        }
        AnalysisBusiness.reportBBAppState("修改密码弹窗", "state", "开始请求")
        // Clears any earlier error before the request. The email is then saved into enterInfo so
        // later dialogs built from it see the registered address.
        showErrorTip(null)
        enterInfo.email = email
        //发起请求
        AccountRequestBusiness.register(
            context, email, pwd1, code,
            object : RegisterCallBack() {

                // Loading show and hide are posted through HandlerUtil, like every UI change made
                // from these callbacks.
                override fun showLoadingDialog() {
                    //显示加载框
                    HandlerUtil.post {
                        showLoading()
                    }
                }

                override fun hideLoadingDialog() {
                    //隐藏加载框
                    HandlerUtil.post {
                        hideLoading()
                    }
                }

                // Success analytics are reported even if the dialog was already closed. In that
                // case the method returns without the toast, the success dialog or dismiss.
                override fun registerSuccess() {
                    super.registerSuccess()
                    AnalysisBusiness.reportBBAppState("修改密码弹窗", "state", "修改成功")
                    AnalysisHelper.reportRegisterDialogResultEvent(true)
                    //判断弹窗是否已关闭
                    if (!isShowing) return
                    HandlerUtil.post {
                        hideLoading()
                        ToastUtil.showToastShort(R.string.account_oversea_login_success)
                        showLoginSuccessDialog()
                        dismiss()
                    }
                }

                override fun fullErrorInfo(err: ErrorEntity) {
                    AnalysisBusiness.reportBBAppState("修改密码弹窗", "state", "修改失败")
                    HandlerUtil.post {
                        // Prefers errMsg and falls back to message when errMsg is null or empty.
                        // For example, errMsg "" with message "timeout" reports and shows
                        // "timeout".
                        val errMsg: String? = err.errMsg.let {
                            if (it.isNullOrEmpty()) {
                                err.message
                            } else {
                                err.errMsg
                            }
                        }
                        AnalysisHelper.reportRegisterDialogResultEvent(false, errMsg)
                        hideLoading()
                        showErrorTip(errMsg)
                    }
                }
            }
        )
    }

    /**
     * PACKAGE: 修改密码
     */
    private fun resetPassword() {

        if (!NetUtil.isNetActive()) {
            showErrorTip(R.string.account_overseas_error_no_net)
            return
        }
        val email = binding.etEmail.text
        val pwd1 = binding.etPassword1.text
        val pwd2 = binding.etPassword2.text
        val code = binding.etCode.text
        if (!checkData(email, pwd1, pwd2)) return
        if (code.isEmpty()) {
            showErrorTip(R.string.account_overseas_error_code_empty)
            return
        }
        AnalysisBusiness.reportBBAppState("修改密码弹窗", "state", "开始请求")
        showErrorTip(null)
        AccountRequestBusiness.resetPassword(
            context, email, pwd1, code,
            object : ModifyCallback() {

                override fun showLoadingDialog() {
                    //显示加载框
                    HandlerUtil.post {
                        showLoading()
                    }
                }

                override fun hideLoadingDialog() {
                    //隐藏加载框
                    HandlerUtil.post {
                        hideLoading()
                    }
                }

                // Unlike registerSuccess, there is no isShowing check. The posted block always
                // hides loading, opens ModifyPasswordSuccessDialog with the same enterInfo and
                // dismisses.
                override fun modifySuccess() {
                    super.modifySuccess()
                    AnalysisBusiness.reportBBAppState("修改密码弹窗", "state", "修改成功")
                    AnalysisHelper.reportModifyPwdDialogResultEvent(true)
                    HandlerUtil.post {
                        hideLoading()
                        ModifyPasswordSuccessDialog(context, enterInfo).show()
                        dismiss()
                    }
                }

                override fun fullErrorInfo(err: ErrorEntity) {
                    super.fullErrorInfo(err)
                    AnalysisBusiness.reportBBAppState("修改密码弹窗", "state", "修改失败")
                    // Same errMsg-then-message fallback as in register, but computed before
                    // posting, so the analytics call receives it directly.
                    val errMsg = if (err.errMsg.isNullOrEmpty()) {
                        err.message
                    } else {
                        err.errMsg
                    }
                    AnalysisHelper.reportModifyPwdDialogResultEvent(false, errMsg)
                    HandlerUtil.post {
                        hideLoading()
                        showErrorTip(errMsg)
                    }
                }
            }
        )
    }

    /**
     * 验证码登录
     */
    private fun captchaLogin() {
        // Code login validates only the network and a non-empty code. The email is not
        // format-checked because the field is locked in this mode, and no password is sent.
        if (!NetUtil.isNetActive()) {
            showErrorTip(R.string.account_overseas_error_no_net)
            return
        }
        val email = binding.etEmail.text
        val code = binding.etCode.text
        if (code.isEmpty()) {
            showErrorTip(R.string.account_overseas_error_code_empty)
            return
        }
        login(email, null, code)
    }

    /**
     * 登录
     */
    private fun login(email: String?, pwd: String?, code: String?) {
        // Each override calls its super first, then adds this dialog's UI work posted through
        // HandlerUtil.
        AccountRequestBusiness.login(
            context, email, pwd, code,
            object : LoginCallback() {

                override fun showLoadingDialog() {
                    super.showLoadingDialog()
                    //显示加载框
                    HandlerUtil.post {
                        showLoading()
                    }
                }

                override fun hideLoadingDialog() {
                    super.hideLoadingDialog()
                    //隐藏加载框
                    HandlerUtil.post {
                        hideLoading()
                    }
                }

                override fun allDataUpdateSuccess(userBean: UserBean) {
                    super.allDataUpdateSuccess(userBean)
                    //请求订单数据
                    HandlerUtil.post {
                        // checkOrder runs even when the dialog has already closed. return@post
                        // leaves only the posted lambda, skipping the toast, callSuccess and
                        // dismiss.
                        LoginHelper.checkOrder(context)
                        //判断弹窗是否已关闭
                        if (!isShowing) return@post
                        // This calls the callback's own hideLoadingDialog override, which runs
                        // super and posts another hideLoading.
                        hideLoadingDialog()
                        ToastUtil.showToastShort(R.string.account_oversea_login_success)
                        enterInfo.callSuccess()
                        dismiss()
                    }
                }

                override fun fullErrorInfo(error: ErrorEntity) {
                    super.fullErrorInfo(error)
                    HandlerUtil.post {
                        hideLoadingDialog()
                        // Shows errMsg without the message fallback used elsewhere. A null or
                        // empty errMsg therefore clears the tip instead of showing text.
                        showErrorTip(error.errMsg)
                    }
                }
            }
        )
    }

    /**
     * 检查账号和密码
     *
     * @param uname 邮箱
     * @param pwd1 密码
     * @param pwd2 重复密码
     */
    private fun checkData(uname: String?, pwd1: String?, pwd2: String?): Boolean {
        // Checks the network again, then email format, then the letters-or-digits rule on the
        // first password, then equality. For example, "abc123" and "abc124" pass the format check
        // but fail equality with the password_check tip.
        if (!NetUtil.isNetActive()) {
            showErrorTip(R.string.account_overseas_error_no_net)
            return false
        }
        if (!StringUtil.matcherEmail(uname)) {
            showErrorTip(R.string.account_overseas_error_email_format)
            return false
        }
        if (!StringUtil.matcherNumberOrLetter(pwd1)) {
            showErrorTip(R.string.account_overseas_error_password_format)
            return false
        }
        if (!TextUtils.equals(pwd1, pwd2)) {
            showErrorTip(R.string.account_overseas_error_password_check)
            return false
        }
        return true
    }

    /**
     * 显示错误提示
     */
    private fun showErrorTip(msg: String?) {
        // Null or empty restores vErrorSpace and hides tvError; any other text replaces the space
        // with the message. Posting keeps the views changed through the handler even when callers
        // are request callbacks.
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
     * 显示错误提示
     */
    private fun showErrorTip(id: Int) {
        // The resource-id variant always shows the error; clearing is done only through the String
        // overload with null.
        HandlerUtil.post {
            binding.vErrorSpace.visibility = View.GONE
            binding.tvError.visibility = View.VISIBLE
            binding.tvError.setText(id)
        }
    }

    /**
     * 检测确认按钮状态
     */
    private fun checkConfirmBtnStatus() {
        // Called only from the shared TextWatcher, so before the first edit the button keeps
        // whatever state the layout gives it. GONE fields are skipped; in code-login mode only
        // email and code count, and the disabled email field still counts because it stays
        // visible.
        if (binding.etEmail.visibility == View.VISIBLE && TextUtils.isEmpty(binding.etEmail.text)) {
            binding.tvConfirm.isEnabled = false
            return
        }
        if (binding.etCode.visibility == View.VISIBLE && TextUtils.isEmpty(binding.etCode.text)) {
            binding.tvConfirm.isEnabled = false
            return
        }

        if (binding.etPassword1.visibility == View.VISIBLE &&
            TextUtils.isEmpty(binding.etPassword1.text)
        ) {
            binding.tvConfirm.isEnabled = false
            return
        }

        if (binding.etPassword2.visibility == View.VISIBLE &&
            TextUtils.isEmpty(binding.etPassword2.text)
        ) {
            binding.tvConfirm.isEnabled = false
            return
        }
        binding.tvConfirm.isEnabled = true
    }

    /**
     * 显示登录成功弹窗
     */
    private fun showLoginSuccessDialog() {
        // The current email is written into enterInfo first, so LoginSuccessDialog receives the
        // address just registered.
        enterInfo.email = binding.etEmail.text
        LoginSuccessDialog(context, enterInfo).show()
    }

    /**
     * 上报开始发送验证码
     */
    private fun reportStartSendCodeEvent() {
        // Groups the send-code analytics label by mode: both register modes, both password modes,
        // and code login each get their own label.
        when (enterInfo.modifyPasswordDialogType) {
            TYPE_REGISTER, TYPE_REGISTER_LOGIN -> {
                AnalysisHelper.reportSendCodeEvent("注册")
            }
            TYPE_FORGET_PASSWORD, TYPE_MODIFY_PASSWORD -> {
                AnalysisHelper.reportSendCodeEvent("找回密码")
            }
            TYPE_CAPTCHA_LOGIN -> {
                AnalysisHelper.reportSendCodeEvent("验证登录（踢设备）")
            }
        }
    }

    /**
     * 上报点击事件
     */
    private fun reportClickEvent(label: String) {
        // Code-login mode matches no branch, so its clicks report no dialog click event.
        when (enterInfo.modifyPasswordDialogType) {
            TYPE_REGISTER, TYPE_REGISTER_LOGIN -> {
                AnalysisHelper.reportRegisterDialogClickEvent(label)
            }
            TYPE_FORGET_PASSWORD -> {
                AnalysisHelper.reportModifyPwdDialogClickEvent(label)
                AnalysisHelper.reportForgetPwdDialogClickEvent(label)
            }
            TYPE_MODIFY_PASSWORD -> {
                AnalysisHelper.reportModifyPwdDialogClickEvent(label)
            }
        }
    }

    override fun show() {
        super.show()
        // Runs after super.show on every show and passes both bottom buttons to
        // ViewUtil.adapterViewWidthBoth.
        ViewUtil.adapterViewWidthBoth(binding.tvBack, binding.tvConfirm)
    }

    override fun dismiss() {
        super.dismiss()
        // Dialog.cancel ends in dismiss, so the close analytics fire for back, close, success and
        // cancel alike.
        AnalysisBusiness.reportAppState("修改密码弹窗关闭")
    }

    /**
     * 弹窗类型转换为邮箱验证码请求类型
     */
    private fun getEmailCaptchaType(type: Int): Int {
        // TYPE_REGISTER maps to 4, forget and modify map to 1, and register-login, code login and
        // any unknown mode map to 0.
        return when (type) {
            TYPE_REGISTER -> {
                4
            }
            TYPE_FORGET_PASSWORD, TYPE_MODIFY_PASSWORD -> {
                1
            }
            else -> 0
        }
    }
}
