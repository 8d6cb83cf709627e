package com.ralbetec.jalnoren.subscribe2.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.ralbetec.jalnoren.subscribe2.R
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsLayoutDialogSuccessBinding
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeBusinessHelper

/**
 * Tells of a paid or restored subscription (text, else the configured success text). With confirm
 * it also asks to sign in (onConfirm) or leave it for next time.
 */
class SubscribeSuccessDialog(activity: Activity, text: String?, confirm: Boolean, onConfirm: (() -> Unit)?) :
    Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar) {
    init {
        val binding = UnionSubsLayoutDialogSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.setText(R.string.union_subs_success_title)
        // The order decides the text: a non-empty text from the caller wins, then the sign-in
        // prompt when confirm is set, then the configured success text, then the built-in one.
        binding.tvDes.text = when {
            !text.isNullOrEmpty() -> text
            confirm -> context.getString(R.string.union_subs_success_login_des)
            else -> SubscribeBusinessHelper.successText ?: context.getString(R.string.union_subs_success_des)
        }
        binding.tvBtn.setText(if (confirm) R.string.union_subs_login else R.string.union_subs_ok)
        binding.tvBtn.setOnClickListener {
            // Dismissed before onConfirm runs, so the dialog is already closing when sign-in
            // starts; without confirm the button only closes it.
            dismiss()
            if (confirm) onConfirm?.invoke()
        }
        // Without confirm there is no second choice, so "next time" is hidden.
        binding.tvNextTime.visibility = if (confirm) View.VISIBLE else View.GONE
        binding.tvNextTime.setOnClickListener { dismiss() }
    }
}
