/*
 * Provides a reusable error dialog whose icon, title and description are stored by chainable
 * setters and copied into the inflated layout each time show runs. Callers chain the setters, or a
 * preset such as setNetError, and then call show. Because show calls super.show first, which
 * triggers onCreate on the first display, values a subclass sets during its own onCreate are still
 * applied. The class is open and binding is protected, so subclasses can rework the buttons.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.ralbetec.jalnoren.overseas.account.babybusui.R
import com.ralbetec.jalnoren.overseas.account.babybusui.databinding.AccountOverseasDialogSyncOrderErrorBinding
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil

open class CommonErrorDialog(context: Context) : BaseDialog(context) {
    /**
     * Inflated once in init, before onCreate, so setters and subclasses can reach the views before
     * the dialog is first shown.
     */
    protected var binding: AccountOverseasDialogSyncOrderErrorBinding
    private var mIconResId: Int = R.drawable.account_overseas_common_subscribe_error
    private var mTitleResId: Int = R.string.account_overseas_error_no_net
    /**
     * When this string is not empty, show uses it instead of mTitleResId.
     */
    private var mTitleStr: String? = null
    private var mDesStr: String? = null

    init {
        binding = AccountOverseasDialogSyncOrderErrorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("错误弹窗展示")
        setContentView(binding.root)
        binding.tvConfirm.background = DrawableUtil.createConformDrawable()
        binding.tvConfirm.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // A null or empty title string falls back to the resource id. For example, after
        // setNetError alone the title is the no-network string.
        if (mTitleStr.isNullOrEmpty()) {
            binding.tvTitle.setText(mTitleResId)
        }else{
            binding.tvTitle.text = mTitleStr
        }
        // An empty description hides the text view instead of leaving a blank line.
        if (mDesStr.isNullOrEmpty()){
            binding.tvDes.visibility = View.GONE
        }else{
            binding.tvDes.visibility = View.VISIBLE
            binding.tvDes.text = mDesStr
        }
        binding.vTip.setImageResource(mIconResId)
    }

    fun setNoItem(): CommonErrorDialog {
        setIcon(R.drawable.account_overseas_sync_error_item_not_found)
        setTitleStr(R.string.account_overseas_sync_error_item_not_found)
        return this
    }

    fun setNetError(): CommonErrorDialog {
        setIcon(R.drawable.account_overseas_sync_error_not_net)
        setTitleStr(R.string.account_overseas_error_no_net)
        return this
    }

    /**
     * Only the icon changes, so the title stays whatever was set before, by default the no-network
     * string.
     */
    fun setAccountError(): CommonErrorDialog {
        setIcon(R.drawable.account_overseas_sync_error_account)
        return this
    }

    fun setIcon(
        @DrawableRes iconResId: Int,
    ): CommonErrorDialog {
        mIconResId = iconResId
        return this
    }

    fun setTitleStr(
        @StringRes titleResId: Int,
    ): CommonErrorDialog {
        mTitleResId = titleResId
        return this
    }

    fun setTitleStr(titleStr: String?): CommonErrorDialog {
        mTitleStr = titleStr
        return this
    }

    fun setDesStr(
        @StringRes titleResId: Int,
    ): CommonErrorDialog {
        // The resource is turned into text right away with the dialog's context, and show uses
        // that text.
        mDesStr = context.getString(titleResId)
        return this
    }

    fun setDesStr(titleStr: String?): CommonErrorDialog {
        mDesStr = titleStr
        return this
    }

    override fun dismiss() {
        super.dismiss()
        AnalysisBusiness.reportAppState("错误弹窗关闭")
    }
}
