package com.ralbetec.jalnoren.subscribe2.helper

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.subscribe2.R
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeUi
import com.ralbetec.jalnoren.subscribe2.ui.dialog.PayDialogs
import com.ralbetec.jalnoren.subscribe2.ui.dialog.SubscribeResultDialog
import com.ralbetec.jalnoren.subscribe2.ui.dialog.SubscribeSuccessDialog

/** Holds the host's ISubscribeUi and shows the page's dialogs and effects. */
object SubscribeDialogHelper {
    @JvmField
    val instance: SubscribeDialogHelper = this

    var ui: ISubscribeUi? = null
        private set

    fun setImpl(ui: ISubscribeUi) {
        this.ui = ui
    }

    /** dialog is one of PayDialogs' kinds; none of them has a retry. */
    fun show(activity: Activity, text: String?, dialog: Int) {
        // Only the success kind goes to the success dialog, as type 0; every other value becomes a
        // fail dialog with no callback.
        if (dialog == PayDialogs.successDialog()) showSuccessDialog(activity, text, 0, null)
        else showFailDialog(activity, text, dialog, null)
    }

    /** type 0 only tells of the success; type 1 also asks to confirm (onConfirm) or leave it for next time. */
    fun showSuccessDialog(activity: Activity, text: String?, type: Int, onConfirm: (() -> Unit)?) {
        // Nothing is shown on a finishing activity, so no dialog opens over a page that is going
        // away.
        if (!activity.isFinishing) SubscribeSuccessDialog(activity, text, type == 1, onConfirm).show()
    }

    /** type is one of PayDialogs.Types; the dialog's button runs callback when there is one. */
    fun showFailDialog(activity: Activity, text: String?, type: Int, callback: (() -> Unit)?) {
        // Same finishing check as the success dialog.
        if (!activity.isFinishing) SubscribeResultDialog(activity, text, type, callback).show()
    }

    /** A gentle endless pulse that draws the eye to view. */
    fun createPulseAnimator(view: View): AnimatorSet = AnimatorSet().apply {
        val scales = listOf(View.SCALE_X, View.SCALE_Y).map {
            // Grows to 106% and back, 600 ms each way, so one full pulse takes 1.2 s. The caller
            // starts it.
            ObjectAnimator.ofFloat(view, it, 1f, 1.06f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                duration = 600
            }
        }
        playTogether(scales)
    }

    /** The content text colour: the host theme's contentTextColor, else the module's own. */
    fun getTextColor(): Int = ui?.theme()?.contentTextColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        ?: ContextCompat.getColor(BBHelper.getAppContext(), R.color.union_subs_text)
}
