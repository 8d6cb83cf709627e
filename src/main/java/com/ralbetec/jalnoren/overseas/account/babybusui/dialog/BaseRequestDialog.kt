package com.ralbetec.jalnoren.overseas.account.babybusui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar
import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog

/**
 * A dialog that sends requests: it shows a loading spinner over itself while one runs. Cancelling
 * the spinner (back key, or cancelLoading) runs the block given to showLoading; hiding it does not.
 */
open class BaseRequestDialog(context: Context) : BaseDialog(context) {
    private var loading: Dialog? = null

    fun showLoading(onCancel: (() -> Unit)? = null) {
        // Keeps at most one spinner. The old one is dismissed, so its onCancel does not run.
        hideLoading()
        loading = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(ProgressBar(context))
            // Only the back key cancels; outside taps do nothing.
            setCanceledOnTouchOutside(false)
            setOnCancelListener { onCancel?.invoke() }
            show()
        }
    }

    fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    fun cancelLoading() {
        // cancel runs onCancel. A spinner not showing is dropped without it.
        loading?.takeIf { it.isShowing }?.cancel()
        loading = null
    }
}
