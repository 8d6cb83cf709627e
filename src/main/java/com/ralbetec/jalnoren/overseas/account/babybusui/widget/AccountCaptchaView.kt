/*
 * Adds a send button after AccountInputView's text box and drives the code request from it.
 * initCaptchaType must be called first: it stores the code type and the callback, and without a
 * callback sendCode does nothing. A click reads the email from the callback and asks
 * AccountRequestBusiness to send the code. On success it locks the button for a countdown; the
 * running timer blocks further sends until it finishes or the view is detached.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.TextView
import com.ralbetec.jalnoren.overseas.account.babybusui.R
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.SendCodeCallback

/**
 * The email code field: a code box and a send button. After a code is sent the button counts down
 * a minute before another can be sent.
 */
class AccountCaptchaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AccountInputView(context, attrs) {
    private val sendView = TextView(context)
    private var captchaType = 0
    private var callback: SendCodeCallback? = null
    /**
     * This is non-null only while a countdown runs, and sendCode returns early while it is set.
     */
    private var countDown: CountDownTimer? = null

    init {
        sendView.setText(R.string.account_overseas_send_code)
        // The first state set matches views without state_enabled, so a disabled button is gray.
        // The empty set matches everything else and must stay last, because the first matching set
        // wins.
        sendView.setTextColor(ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()), intArrayOf(Color.GRAY, 0xFF2EAD6B.toInt())))
        sendView.setPadding(24, 8, 0, 8)
        // The email is read from the callback at click time, not at setup.
        sendView.setOnClickListener { sendCode(callback?.getEmailAddress()) }
        addView(sendView)
    }

    /** type: the email code type of the request (see AccountRequestBusiness.sendCode). */
    fun initCaptchaType(type: Int, callback: SendCodeCallback) {
        captchaType = type
        this.callback = callback
    }

    fun sendCode(email: String?) {
        val callback = callback ?: return
        if (countDown != null) {
            return
        }
        callback.onStartSend()
        // Every callback method forwards to the given callback except onSendSuccess, which starts
        // the countdown first. A failed send leaves the button enabled.
        AccountRequestBusiness.sendCode(email, captchaType, object : SendCodeCallback by callback {
            override fun onSendSuccess() {
                startCountDown()
                callback.onSendSuccess()
            }
        })
    }

    private fun startCountDown() {
        sendView.isEnabled = false
        countDown = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(left: Long) {
                // Rounds up to whole seconds: left = 59_400 shows 60 and left = 400 shows 1.
                sendView.text = context.getString(R.string.account_overseas_resend, (left + 999) / 1000)
            }

            override fun onFinish() {
                countDown = null
                sendView.isEnabled = true
                sendView.setText(R.string.account_overseas_send_code)
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        // Stops ticks on a detached view, and clearing countDown lets sendCode run again.
        countDown?.cancel()
        countDown = null
        super.onDetachedFromWindow()
    }
}
