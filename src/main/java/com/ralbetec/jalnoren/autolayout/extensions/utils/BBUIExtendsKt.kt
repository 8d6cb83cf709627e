/*
 * Extension functions that read custom XML attributes while a View is being set up. The
 * initAutoWidthAndHeight overloads read two integer sizes, pass each through
 * LayoutUtil.getUnitSize and write them into the view's existing layout params. collectRadius
 * turns several radius attributes into one array of four floats. Each function recycles its
 * TypedArray once the values it needs are read.
 */
@file:JvmName("BBUIExtendsKt")

package com.ralbetec.jalnoren.autolayout.extensions.utils

import android.util.AttributeSet
import android.view.View

import com.ralbetec.jalnoren.autolayout.extensions.R
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * Uses 20 for both sizes when an attribute is absent. A call with only attrs resolves here instead
 * of the defaulted overload below, because Kotlin prefers a candidate that needs no default
 * arguments.
 */
fun View.initAutoWidthAndHeight(attrs: AttributeSet?) {
    context?.run {
        obtainStyledAttributes(attrs, R.styleable.AutoView)?.run {
            //extract attr params
            val autoWidthSize = getInt(R.styleable.AutoView_auto_width, 20)
            val autoHeightSize = getInt(R.styleable.AutoView_auto_height, 20)
            // Safe to recycle here because both values are already copied into locals.
            recycle()
            // Nothing is changed when the view has no layout params yet, so the sizes apply only
            // if params exist at this point.
            this@initAutoWidthAndHeight.layoutParams?.run {
                width = LayoutUtil.getUnitSize(autoWidthSize).toInt()
                height = LayoutUtil.getUnitSize(autoHeightSize).toInt()
            }
        }
    }
}

/**
 * Same as above, but with a caller-chosen width default. A call with attrs and one Int resolves
 * here.
 */
fun View.initAutoWidthAndHeight(attrs: AttributeSet?, autoWidthDefaultSize: Int) {
    context?.run {
        obtainStyledAttributes(attrs, R.styleable.AutoView)?.run {
            //extract attr params
            val autoWidthSize = getInt(R.styleable.AutoView_auto_width, autoWidthDefaultSize)
            val autoHeightSize = getInt(R.styleable.AutoView_auto_height, 20)
            recycle()
            this@initAutoWidthAndHeight.layoutParams?.run {
                width = LayoutUtil.getUnitSize(autoWidthSize).toInt()
                height = LayoutUtil.getUnitSize(autoHeightSize).toInt()
            }
        }
    }
}

/**
 * Both defaults can be set. Width and height are each read from their attribute, or fall back to
 * these values.
 */
fun View.initAutoWidthAndHeight(
    attrs: AttributeSet?,
    autoWidthDefaultSize: Int = 20,
    autoHeightDefaultSize: Int = 20
) {
    context?.run {
        obtainStyledAttributes(attrs, R.styleable.AutoView)?.run {
            //extract attr params
            val autoWidthSize = getInt(R.styleable.AutoView_auto_width, autoWidthDefaultSize)
            val autoHeightSize = getInt(R.styleable.AutoView_auto_height, autoHeightDefaultSize)
            recycle()
            this@initAutoWidthAndHeight.layoutParams?.run {
                width = LayoutUtil.getUnitSize(autoWidthSize).toInt()
                height = LayoutUtil.getUnitSize(autoHeightSize).toInt()
            }
        }
    }
}

/**
 * Indices 0 to 3 take the left, top, right and bottom values, and any unset entry stays 0.
 */
fun View.collectRadius(attrs: AttributeSet?): FloatArray {
    val radiusArray = floatArrayOf(0f, 0f, 0f, 0f)
    context?.run {
        obtainStyledAttributes(attrs, R.styleable.BBUI)?.run {
            // bbui_radius, when present, fills all four entries and no other radius attribute is
            // read.
            if (hasValue(R.styleable.BBUI_bbui_radius)) {
                getFloat(R.styleable.BBUI_bbui_radius, 0f).apply {
                    radiusArray[0] = this
                    radiusArray[1] = this
                    radiusArray[2] = this
                    radiusArray[3] = this
                }
            } else {
                // Vertical beats top and bottom, and horizontal beats left and right. Example:
                // vertical 8 and left 4 give [4, 8, 0, 8].
                if (hasValue(R.styleable.BBUI_bbui_radius_vertical)) {
                    getFloat(R.styleable.BBUI_bbui_radius_vertical, 0f).apply {
                        radiusArray[1] = this
                        radiusArray[3] = this
                    }
                } else {
                    radiusArray[1] = getFloat(R.styleable.BBUI_bbui_radius_top, 0f)
                    radiusArray[3] = getFloat(R.styleable.BBUI_bbui_radius_bottom, 0f)
                }
                if (hasValue(R.styleable.BBUI_bbui_radius_horizontal)) {
                    getFloat(R.styleable.BBUI_bbui_radius_horizontal, 0f).apply {
                        radiusArray[0] = this
                        radiusArray[2] = this
                    }
                } else {
                    radiusArray[0] = getFloat(R.styleable.BBUI_bbui_radius_left, 0f)
                    radiusArray[2] = getFloat(R.styleable.BBUI_bbui_radius_right, 0f)
                }
            }
            recycle()
        }
    }
    return radiusArray
}
