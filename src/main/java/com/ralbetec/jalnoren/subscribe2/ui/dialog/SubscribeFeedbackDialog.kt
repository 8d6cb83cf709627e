/*
 * Collects a problem description of up to 200 characters and an optional contact, shows a live
 * character count, and posts both through SubscribeNetHelper. The send button is disabled while
 * the post is pending and enabled again by the result callback. The dialog closes only when the
 * server accepts the feedback.
 */
package com.ralbetec.jalnoren.subscribe2.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.ralbetec.jalnoren.subscribe2.R
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsLayoutDialogFeedbackBinding
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeNetHelper
import com.ralbetec.jalnoren.utils.ToastUtil

/** Sends the user's description of a payment problem, with an optional contact, to the feedback server. */
class SubscribeFeedbackDialog(activity: Activity) : Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar) {
    private val binding = UnionSubsLayoutDialogFeedbackBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.ivClose.setOnClickListener { dismiss() }
        // The length filter caps input at MAX_WORDS characters, so the counter stops at e.g.
        // 200/200.
        binding.etDes.filters = arrayOf(InputFilter.LengthFilter(MAX_WORDS))
        // Shows a count of 0 at the start, since afterTextChanged fires only on edits.
        showCount(0)
        binding.etDes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = showCount(s.length)
        })
        binding.rlBtn.setOnClickListener { send() }
    }

    private fun showCount(count: Int) {
        binding.tvNumberWords.text = context.getString(R.string.union_subs_feedback_count, count, MAX_WORDS)
    }

    private fun send() {
        val content = binding.etDes.text.toString().trim()
        // Input that is empty after trimming only shows the hint toast and sends nothing.
        if (content.isEmpty()) return ToastUtil.showToastShort(R.string.union_subs_feedback_des_hint)
        // Disabled so a second tap cannot send another post while one is pending.
        binding.rlBtn.isEnabled = false
        SubscribeNetHelper.postFeedback(content, binding.etContact.text.toString().trim()) { sent ->
            binding.rlBtn.isEnabled = true
            ToastUtil.showToastShort(if (sent) R.string.union_subs_feedback_sent else R.string.union_subs_feedback_failed)
            if (sent) dismiss()
        }
    }

    private companion object {
        const val MAX_WORDS = 200
    }
}
