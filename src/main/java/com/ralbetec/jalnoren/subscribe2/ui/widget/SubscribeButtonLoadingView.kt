/*
 * Two-dot loading indicator for the subscribe button. initView reads optional XML attributes for
 * dot colour, size, offset and duration, then adds two rounded dots side by side. It builds one
 * translate animation per dot, moving the dots toward each other by the offset and back without
 * end. Visibility changes start or clear the animations, and detaching from the window also clears
 * them. setDotColor recolours both dots after they are created.
 */
package com.ralbetec.jalnoren.subscribe2.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView
import com.ralbetec.jalnoren.subscribe2.R
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoLinearLayout

/**
 * SubscribeButtonLoadingView
 * <p>
 * 订阅按钮的loading
 *
 */
class SubscribeButtonLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AutoLinearLayout(context, attrs, defStyleAttr) {

    /**
     * 左边的小球
     */
    private var leftDot: AutoRoundImageView? = null

    /**
     * 右边的小球
     */
    private var rightDot: AutoRoundImageView? = null

    /**
     * 左边动画
     */
    private var animatorLeft: TranslateAnimation? = null

    /**
     * 右边动画
     */
    private var animatorRight: TranslateAnimation? = null

    init {
        initView(context, attrs)
    }

    /**
     * 隐藏
     */
    private fun hideLoading() {
        leftDot?.clearAnimation()
        rightDot?.clearAnimation()
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL
        //居中
        gravity = Gravity.CENTER

        // These defaults apply when no attributes are given; each is overwritten only when attrs
        // is non-null, and the styled reads fall back to the same values.
        var dotColor = ContextCompat.getColor(context, R.color.union_subs_dot)
        var dotRadius = LayoutUtil.unit2Px(24.0f)
        var dotBottomDistance = LayoutUtil.getUnitSize(280.0f)
        var dotDuration = 2000
        if (null != attrs) {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SubscribeButtonLoadingView)
            //圆点颜色
            dotColor =
                typedArray.getColor(R.styleable.SubscribeButtonLoadingView_dot_color, ContextCompat.getColor(context, R.color.union_subs_dot))
            //圆点大小
            dotRadius = typedArray.getInteger(
                R.styleable.SubscribeButtonLoadingView_dot_radius,
                LayoutUtil.unit2Px(24.0f)
            )
            //圆点的间距
            dotBottomDistance = typedArray.getFloat(
                R.styleable.SubscribeButtonLoadingView_dot_offset,
                LayoutUtil.getUnitSize(280.0f)
            )
            // The duration is in milliseconds for one one-way move; the default 2000 gives one
            // full back-and-forth every 4000 ms because of REVERSE repeat.
            dotDuration = typedArray.getInteger(
                R.styleable.SubscribeButtonLoadingView_dot_duration,
                2000
            )
            // The TypedArray must be recycled after reading; no attribute is read after this
            // point.
            typedArray.recycle()
        }

        // dotRadius is used as the side length in the layout params and half of it as the corner
        // radius, so a side of s pixels gets a corner of s/2 and the square renders as a circle.
        leftDot = AutoRoundImageView(context).apply {
            setBackgroundColor(dotColor)
            alpha = 0.9f
            setRound(dotRadius * 0.5f)
        }
        with(LinearLayout.LayoutParams(dotRadius, dotRadius)) {
            this.marginStart = 0
            addView(leftDot, this)
        }

        rightDot = AutoRoundImageView(context).apply {
            setBackgroundColor(dotColor)
            alpha = 0.6f
            setRound(dotRadius * 0.5f)
        }
        with(LinearLayout.LayoutParams(dotRadius, dotRadius)) {
            // The second dot sits offset pixels to the right of the first, and the animations move
            // both dots by that same distance.
            this.marginStart = dotBottomDistance.toInt()
            addView(rightDot, this)
        }

        // The left dot shifts right by the offset while the right dot shifts left by the same
        // amount. INFINITE with REVERSE makes each dot glide there and back without end.
        TranslateAnimation(0f, dotBottomDistance, 0f, 0f).apply {
            duration = dotDuration.toLong()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            animatorLeft = this
        }

        TranslateAnimation(0f, -dotBottomDistance, 0f, 0f).apply {
            duration = dotDuration.toLong()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            animatorRight = this
        }
    }

    /**
     * 显示
     */
    private fun showLoading() {
        // Clearing first means each show restarts the animation from its beginning.
        animatorLeft?.let {
            leftDot?.clearAnimation()
            leftDot?.startAnimation(it)
        }

        animatorRight?.let {
            rightDot?.clearAnimation()
            rightDot?.startAnimation(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideLoading()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Any state other than VISIBLE, whether INVISIBLE or GONE, clears the animations, and
        // becoming visible restarts them. The callback also fires for changes on ancestors, since
        // changedView may be another view.
        if (visibility == VISIBLE) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * 设置小圆点的颜色
     */
    fun setDotColor(@ColorInt dotColor: Int) {
        // Only the dots' backgrounds change; the animations keep running.
        leftDot?.setBackgroundColor(dotColor)
        rightDot?.setBackgroundColor(dotColor)
    }
}
