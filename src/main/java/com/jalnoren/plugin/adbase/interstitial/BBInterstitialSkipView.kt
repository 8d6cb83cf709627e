/*
 * Builds the countdown skip label for interstitial ads and places it in the top-end corner of its
 * host container. getSkipViewLayout creates a white, centred text pill on a translucent rounded
 * background and keeps it in timeView. handleCountdown writes the remaining seconds into that same
 * view, so it only has an effect once the layout has been created. getLayoutParams supplies
 * matching parameters for the container type the pill is added to.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.core.IBaseSkipView
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 插屏skip view
 */
class BBInterstitialSkipView: IBaseSkipView {
    private var timeView: TextView? = null

    /**
     * Returns null for any parent other than a RelativeLayout, FrameLayout or LinearLayout, and
     * then no margins are applied either.
     */
    override fun getLayoutParams(group: ViewGroup?): ViewGroup.LayoutParams? {
        var layoutParams: ViewGroup.MarginLayoutParams? = null
        if (group is RelativeLayout) {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        } else if (group is FrameLayout) {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.END or Gravity.TOP
        } else if (group is LinearLayout) {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.END or Gravity.TOP
        }

        // Only the top and right margins are set, each 90 layout units, which keeps the pill away
        // from the top-end corner.
        layoutParams?.apply {
            leftMargin = 0
            topMargin = LayoutUtil.getUnitSize(90.0f).toInt()
            rightMargin = LayoutUtil.getUnitSize(90.0f).toInt()
            bottomMargin = 0

        }
        return layoutParams
    }

    /**
     * Each call creates a new TextView and replaces timeView, so countdown updates reach only the
     * most recently created view.
     */
    override fun getSkipViewLayout(context: Context?): View {
        val skipView = TextView(context)
        skipView.apply {
            width = LayoutUtil.unit2Px(162f)
            height = LayoutUtil.unit2Px(72f)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            LayoutUtil.adapterTextSize(this, 36)
            ShapeBuilder.create().solid(R.color.black40).radius(36f).build(this)
        }
        timeView = skipView
        return skipView
    }

    override fun handleCountdown(countdown: Int) {
        // A countdown of 5 shows "5s". Nothing happens while no skip view has been created yet.
        timeView?.text = "${countdown}s"
    }
}
