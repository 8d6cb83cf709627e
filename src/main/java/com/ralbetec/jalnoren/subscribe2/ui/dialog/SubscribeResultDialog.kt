/*
 * Picks a title and a default description by type, then inflates one of two stub layouts: the wide
 * one for already-subscribed, the normal one for every other type. fill sets the title, the text
 * and the single button, whose label is retry when a callback is given and OK otherwise. Taps on
 * the mark layout, a close icon or the next-time text only dismiss.
 */
package com.ralbetec.jalnoren.subscribe2.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.ralbetec.jalnoren.subscribe2.R
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsLayoutDialogSubscribeResultBinding
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsLayoutStubSubscribeResultNormalBinding
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsLayoutStubSubscribeResultWideBinding
import com.ralbetec.jalnoren.subscribe2.ui.dialog.PayDialogs.Types

/**
 * Tells why a payment or restore did not go through (type: one of PayDialogs.Types; text, else the
 * type's own text). Its button runs retry when there is one. A failure (normal layout) offers the
 * feedback entry; "already subscribed" (wide layout) offers to leave it for next time.
 */
class SubscribeResultDialog(activity: Activity, text: String?, type: Int, retry: (() -> Unit)?) :
    Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar) {
    init {
        val binding = UnionSubsLayoutDialogSubscribeResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.markLayout.setOnClickListener { dismiss() }
        // failType and any unknown type share the pay-fail texts; for example, type 1 and type 7
        // give the same title and description.
        val (title, des) = when (type) {
            Types.noConnectType -> R.string.union_subs_no_connect_title to R.string.union_subs_no_connect_des
            Types.subscribedType -> R.string.union_subs_subscribed_title to R.string.union_subs_have_subscribed
            else -> R.string.union_subs_pay_fail_title to R.string.union_subs_pay_fail_des
        }
        // A non-empty text replaces the default description, but the title always comes from type.
        val shownText = if (text.isNullOrEmpty()) context.getString(des) else text
        if (type == Types.subscribedType) {
            val wide = UnionSubsLayoutStubSubscribeResultWideBinding.bind(binding.stubW.inflate())
            fill(wide.titleText, wide.descText, wide.buttonText, wide.buttonLayout, title, shownText, retry)
            listOf(wide.closeIcon, wide.nextTimeText).forEach { it.setOnClickListener { dismiss() } }
        } else {
            val normal = UnionSubsLayoutStubSubscribeResultNormalBinding.bind(binding.stubN.inflate())
            fill(normal.titleText, normal.descText, normal.buttonText, normal.buttonLayout, title, shownText, retry)
            normal.closeIcon.setOnClickListener { dismiss() }
            // This dialog is dismissed before the feedback dialog opens, so the two are never
            // shown together.
            normal.feedbackText.setOnClickListener {
                dismiss()
                SubscribeFeedbackDialog(activity).show()
            }
        }
    }

    private fun fill(titleView: TextView, desView: TextView, buttonText: TextView, button: View, title: Int, des: String, retry: (() -> Unit)?) {
        titleView.setText(title)
        desView.text = des
        buttonText.setText(if (retry != null) R.string.union_subs_retry else R.string.union_subs_ok)
        // The dialog closes first and retry runs after, so anything retry shows is not covered by
        // this dialog.
        button.setOnClickListener {
            dismiss()
            retry?.invoke()
        }
    }
}
