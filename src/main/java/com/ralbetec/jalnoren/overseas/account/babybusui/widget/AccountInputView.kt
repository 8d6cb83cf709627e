package com.ralbetec.jalnoren.overseas.account.babybusui.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout

/**
 * A field of the account forms: a one-line text box, its hint and input type taken from
 * android:hint and android:inputType. Its text is always a String.
 */
open class AccountInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val editText = AutoCompleteTextView(context)
    private var emailName: String? = null

    val text: String
        get() = editText.text.toString()

    init {
        gravity = Gravity.CENTER_VERTICAL
        // obtainStyledAttributes needs this array in ascending attribute id order. The indices 0
        // and 1 below follow it.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
        editText.hint = a.getText(0)
        // Without android:inputType the field takes plain text.
        editText.inputType = a.getInt(1, InputType.TYPE_CLASS_TEXT)
        a.recycle()
        editText.background = null
        editText.setTextColor(Color.DKGRAY)
        editText.setHintTextColor(Color.GRAY)
        // Width 0 with weight 1 fills what other children leave. A view added after it, such as
        // the send button, sits at its end.
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setText(text: String) {
        editText.setText(text)
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // LinearLayout does not pass enabled on to its children.
        editText.isEnabled = enabled
    }

    /** Offers the typed name at the common mail domains as completions. */
    fun showEmailTip() {
        // The list opens after one typed character.
        editText.threshold = 1
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs before the box filters its completions (afterTextChanged), so they match the new name.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val name = s.toString().substringBefore('@')
                if (name.isNotEmpty() && name != emailName) {
                    emailName = name
                    editText.setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, MAIL_DOMAINS.map { "$name@$it" }))
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private companion object {
        val MAIL_DOMAINS = listOf("gmail.com", "outlook.com", "hotmail.com", "yahoo.com", "icloud.com")
    }
}
