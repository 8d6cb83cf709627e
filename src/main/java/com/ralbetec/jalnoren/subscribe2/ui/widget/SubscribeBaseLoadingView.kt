/*
 * Loading overlay that shows a spinner and a dot text cycling through one, two and three dots
 * every 200 ms. showLoading makes the view visible and starts an Rx interval ticker, while
 * hideLoading stops the ticker and hides the view. The attach and detach hooks pause and resume
 * that ticker. The isDismiss flag and the single subscription field keep at most one ticker
 * running and stop a hidden view from restarting it.
 */
package com.ralbetec.jalnoren.subscribe2.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.jalnoren.subscribe2.R
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeLoadingView
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsLayoutBaseLoadingBinding
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import androidx.core.content.ContextCompat

/**
 * SubscribeBaseLoadingView
 * <p>
 * 基础 loadingView
 *
 */
class SubscribeBaseLoadingView @JvmOverloads constructor(
    mContext: Context,
    mAttrs: AttributeSet? = null,
    mDefStyleAttr: Int = 0
) : AutoLinearLayout(mContext, mAttrs, mDefStyleAttr), ISubscribeLoadingView {
    /**
     * 绑定数据
     */
    private val binding: UnionSubsLayoutBaseLoadingBinding =
        UnionSubsLayoutBaseLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 小圆点的显示实现类
     */
    private var subscription: Subscription? = null

    /**
     * 小圆点计数
     */
    private var index = 0

    /**
     * 是否消失
     */
    private var isDismiss = false

    /**
     * The spinner is tinted white only on API 21 and up, where indeterminateTintList exists.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.loadingView.indeterminateTintList =
                ContextCompat.getColorStateList(context, R.color.union_subs_white)
        }
        // 消费点击事件，避免点击穿透到下层
        setOnClickListener { }
    }

    private fun startCountDown() {
        // All three checks must hold, so a hidden, dismissed or already ticking view never starts
        // a second ticker.
        if (visibility == View.VISIBLE && !isDismiss && subscription == null) {
            subscription = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(t: Long?) {
                        // Wraps the counter before use: ticks give index 0, 1, 2, 0 and so on, so
                        // the text goes ".", "..", "...", then back to ".".
                        index %= 3
                        var text = ""
                        for (i in 0..index) {
                            text += "."
                        }
                        binding.loadingTextPoint.text = text
                        index++
                    }

                })
        }
    }

    override fun hideLoading() {
        // Repeat calls return early until showLoading clears the flag.
        if (isDismiss) {
            return
        }
        isDismiss = true
        subscription?.let {
            it.unsubscribe()
            subscription = null
        }
        visibility = View.GONE
    }

    /**
     * A ticker stopped when the view left the window starts again when it comes back.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a ticker that detach unsubscribed is restarted. A null subscription, as left by
        // hideLoading, stays off, and startCountDown still checks visibility and the dismiss flag.
        if (subscription?.isUnsubscribed == true) {
            subscription = null
            startCountDown()
        }
    }

    /**
     * Stops the endless ticker when the view leaves the window, so it does not keep this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription?.unsubscribe()
    }

    override fun showLoading() {
        // The flag is cleared before startCountDown, whose guard would otherwise refuse to start.
        isDismiss = false
        visibility = View.VISIBLE
        startCountDown()
    }
}
