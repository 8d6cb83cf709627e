package com.ralbetec.jalnoren.autolayout.extensions.utils

import androidx.core.content.ContextCompat
import com.superdo.magina.autolayout.AutoLayout

/**
 * Resource look-ups through the context AutoLayout was initialised with.
 */
object AutoLayoutViewHelp {
    /**
     * AutoLayout must be initialised first. The colour follows that context's theme and
     * configuration.
     */
    fun getColor(resId: Int): Int = ContextCompat.getColor(AutoLayout.getContext(), resId)
}
