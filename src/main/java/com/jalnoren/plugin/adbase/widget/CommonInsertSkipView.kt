/*
 * Builds a circular countdown button for insert ads and places it in the top-end corner of its
 * parent. getSkipViewLayout creates the TextView and keeps a reference to it. handleCountdown
 * writes each tick into that view. getLayoutParams builds parent-specific params and turns the mt
 * and mr layout units into pixel margins. Ticks that arrive before getSkipViewLayout are dropped.
 */
package com.jalnoren.plugin.adbase.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.IBaseSkipView
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * Des:通用跳过按钮和父容器
 */
class CommonInsertSkipView(private var mt: Float = 0f, private var mr: Float = 0f) :
    IBaseSkipView {
    /**
     * Null until getSkipViewLayout runs; each later call replaces it with the newest view.
     */
    private var timeView: TextView? = null
    /**
     * Only RelativeLayout, FrameLayout and LinearLayout parents get params; for any other parent,
     * or null, this returns null and the margin block is skipped.
     */
    override fun getLayoutParams(parent: ViewGroup?): ViewGroup.LayoutParams? {
        var params: ViewGroup.MarginLayoutParams? = null
        if (parent is RelativeLayout) {
            params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
        } else if (parent is FrameLayout) {
            params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.TOP or Gravity.END
        } else if (parent is LinearLayout) {
            params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.TOP or Gravity.END
        }
        // Example: mt = 20f and mr = 30f give a top margin of unit2Px(20) and a right margin of
        // unit2Px(30), with left and bottom set to zero.
        params?.run {
            leftMargin = 0
            topMargin =
                LayoutUtil.unit2Px(mt)
            rightMargin = LayoutUtil.unit2Px(
                mr
            )
            bottomMargin = 0
        }
        return params
    }

    override fun getSkipViewLayout(context: Context): View {
        val timeView = TextView(context)
        // Width and height are both 98 units and the shape radius below is 49, half of that, so
        // the stroked background draws a circle.
        timeView.width = LayoutUtil.unit2Px(98f)
        timeView.height = LayoutUtil.unit2Px(98f)
        timeView.gravity = Gravity.CENTER
        timeView.setTextColor(UIUtil.getColor(R.color.close_text_color))
        LayoutUtil.adapterTextSize(timeView, 56)
        ShapeBuilder.create()
            .stroke(6f, R.color.adbase_common_insert_close_stroke)
            .solid(R.color.white)
            .radius(49f).build(timeView)
        this.timeView = timeView
        return timeView
    }

    override fun handleCountdown(time: Int) {
        // The number is shown as is, with no unit or padding: 5 becomes "5".
        timeView?.text = time.toString()
    }
}
