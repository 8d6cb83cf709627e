package com.ralbetec.jalnoren.subscribe2.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.FragmentActivity
import com.ralbetec.jalnoren.subscribe2.R

/** The spinner shown while the store pays; it cannot be cancelled by the user. */
class SubscribeProgressDialog private constructor(activity: FragmentActivity) : Dialog(activity) {
    init {
        setContentView(R.layout.union_subs_layout_dialog_loading)
        // A transparent window, so only the layout's spinner shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither back nor a touch outside closes it; the caller must dismiss it.
        setCancelable(false)
    }

    class Builder {
        fun build(activity: FragmentActivity) = SubscribeProgressDialog(activity)
    }
}
