/*
 * Builds styled text for a single TextView in steps and assigns it to the view when build is
 * called. Each append records the range it added, and the setSpan overload without a range applies
 * to that most recent range. So call append before the spans meant for that text, and call build
 * last. Adding a ClickableSpan or URLSpan switches the view to LinkMovementMethod, and
 * build(false) clears it again.
 */
package com.ralbetec.jalnoren.autolayout.extensions.spannablestring

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/**
 * @ClassName BBSpannableStringHelp
 * @Description SpannableString 构建辅助类
 */
class BBSpannableStringHelp(private val mTv: TextView) {

    /**
     * Holds every appended piece, and is the object given to the TextView in build.
     */
    private val mResultSSB = SpannableStringBuilder()
    /**
     * mStart and mEnd bound the last appended text: after append("ab") then append("cd") they are
     * 2 and 4, and before any append both are 0.
     */
    private var mStart: Int = 0
    private var mEnd: Int = 0
    private var mIsAddZeroChar = false

    /**
     * If the previous piece got a click span, a zero-width space goes in first unless the new text
     * contains a newline; the flag is cleared either way.
     */
    fun append(text: CharSequence): BBSpannableStringHelp {
        if (mIsAddZeroChar) {
            if (!text.contains("\n")) {
                mResultSSB.append("\u200B")
            }
            mIsAddZeroChar = false
        }
        mStart = mResultSSB.length
        mResultSSB.append(text)
        mEnd = mResultSSB.length
        return this
    }

    fun setSpan(what: Any): BBSpannableStringHelp {
        setSpan(what, mStart, mEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Adds a click handler over the last appended range without recolouring it, an optional drawn
     * underline, and sets the flag that the next append reads.
     */
    fun setClickSpan(
        clickFun: ((View) -> Unit)? = null,
        isShowUnderLine: Boolean = false,
        underLineColor: Int = 0,
        adjustLineWidth: Int = 0,
        adjustLineY: Int = 0
    ): BBSpannableStringHelp {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickFun?.invoke(widget)
            }

            // The text keeps its own colour; an underline comes only from BBUnderLineSpan.
            override fun updateDrawState(ds: TextPaint) {
            }
        })
        if (isShowUnderLine) {
            setSpan(BBUnderLineSpan(underLineColor, adjustLineWidth, adjustLineY))
        }
        mIsAddZeroChar = true
        return this
    }

    /**
     * Goes through setClickSpan with no handler, so it also installs LinkMovementMethod and the
     * zero-width spacer.
     */
    fun setUnderLineSpan(
        underLineColor: Int = 0,
        adjustLineWidth: Int = 0,
        adjustLineY: Int = 0
    ): BBSpannableStringHelp {
        setClickSpan(null, true, underLineColor, adjustLineWidth, adjustLineY)
        return this
    }

    fun setSpan(
        what: Any,
        start: Int, end: Int,
        flags: Int
    ): BBSpannableStringHelp {
        mResultSSB.setSpan(what, start, end, flags)
        if (what is ClickableSpan || what is URLSpan) {
            mTv.movementMethod = LinkMovementMethod.getInstance()
        }
        return this
    }

    @JvmOverloads
    fun build(isEnableClick: Boolean = true): CharSequence {
        mTv.text = mResultSSB
        //去除点击
        if (!isEnableClick) {
            mTv.movementMethod = null
        }
        return mResultSSB
    }

    fun getLength() = mResultSSB.length


    companion object {
        fun create(tv: TextView) = BBSpannableStringHelp(tv)
    }
}
