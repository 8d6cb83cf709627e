/*
 * Displays a native reward ad with a close button and a countdown that grants the reward when it
 * runs out. getLayout must run first: it inflates mBinding, which every later method reads, and
 * shifts the close and back views on notched screens. showNative then reads the countdown length
 * from the ad content, subscribes once to the RxBus foreground flag, clears the reward flag and
 * starts the countdown animator. pauseAd and startAd pause or resume both the animator and the
 * placement's audio, and destroyNative cancels the animator.
 */
package com.jalnoren.plugin.adbase.rewardvideo.render

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseRewardView
import com.jalnoren.plugin.adbase.databinding.AdbaseRewardViewBinding
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.ralbetec.jalnoren.ad.apibase.util.AudioHelper
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.util.LayoutUtil
import rx.Observable

open class RewardBaseOwnView(private val baseAd: IBaseAd) : BaseRewardView() {
    var animator: ValueAnimator? = null
    private var isAppToForeground: Observable<Boolean>? = null
    var showQuitCountDown = 30
    var nowCountDown = 30
    protected lateinit var mBinding: AdbaseRewardViewBinding

    override fun getLayout(): ViewGroup {
        mBinding = AdbaseRewardViewBinding.inflate(LayoutInflater.from(App.get()))
        // Must follow the inflate, since initNotchChange reads mBinding.
        initNotchChange()
        return mBinding.root
    }

    /**
     * Only llEmpty is handed over as a click view; llClose gets its own listener in showNative.
     */
    override fun getClickViewList(): MutableList<View>? {
        val clickViews = mutableListOf<View>()
        clickViews.add(mBinding.llEmpty)
        return clickViews
    }

    override fun findView(rootView: ViewGroup) {
    }

    private fun initRxBus() {
        // Keeps a second showNative from adding a second subscription to the same RxBus key.
        if (isAppToForeground != null) {
            return
        }
        isAppToForeground =
            RxBus.get().autoUnRegister("IS_PLAY_REWARD_AD", Boolean::class.java)
        // True resumes the countdown and audio through startAd, and false pauses them through
        // pauseAd.
        isAppToForeground!!.subscribe { isForeground ->
            if (isForeground) {
                startAd()
            } else {
                pauseAd()
            }
        }
    }

    override fun adapterUI(rootView: ViewGroup) {
        super.adapterUI(rootView)
        showLog("adapterUI")
    }

    /**
     * 适配刘海屏
     */
    private fun initNotchChange() {
        if (NotchScreenUtil.hasNotch(App.get())) {
            val notchSize: Float = NotchScreenUtil.getNotchUnitSize(App.get())
            //关闭
            LayoutUtil.adapterView4RL(mBinding.llClose, 0f, 0f, 0f, 0f, notchSize, 0f)
            //返回游戏
            LayoutUtil.adapterView4RL(mBinding.ivBack, 0f, 0f, notchSize, 0f, 0f, 0f)
        }
    }

    override fun showNative(
        pic: AdParam.Native,
        nativeBean: AdNativeBean?,
        adContainer: ViewGroup,
        baseNativeViewListener: IBaseNativeViewListener
    ) {
        super.showNative(pic, nativeBean, adContainer, baseNativeViewListener)
        // Without content, the previous value is kept, which is 30 on first use.
        if (nativeBean?.content != null) {
            showQuitCountDown = nativeBean.content.inAppH5ShowTime
        }
        initRxBus()
        // Cleared before the countdown starts, so the flag turns true only when this countdown
        // finishes.
        RewardVideoHelper.setRewardSucceed(false)
        showCountDownAnime()

        mBinding.llClose.setOnClickListener { v ->
            close()
        }
    }

    /**
     * 展示倒计时动画
     */
    private fun showCountDownAnime() {
        // A countdown left from an earlier showing is dropped without its end callback.
        this.animator?.run { removeAllListeners(); cancel() }
        // The value falls linearly from showQuitCountDown to 0 over the same number of seconds.
        // For example, 30 gives 30000 ms, about one step per second.
        val animator = ValueAnimator.ofInt(showQuitCountDown, 0)
        animator.apply {
            interpolator = LinearInterpolator()
            duration = showQuitCountDown * 1000L
            addUpdateListener { animation ->
                nowCountDown = animation.animatedValue as? Int ?: 0
                val countDownTip = App.get()
                    .getString(R.string.adbase_reward_count_down_tip)
                    .format(nowCountDown)
                mBinding.tvClose.text = countDownTip
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // A cancel also delivers onAnimationEnd, so this check is what separates a
                    // finished countdown from an early stop. For example, destroyNative with 12
                    // seconds left leaves nowCountDown at 12, so no reward is granted, while a
                    // natural end leaves it at 0.
                    if (nowCountDown < 2) {
                        mBinding.tvClose.text =
                            App.get().getString(R.string.adbase_reward_granted)
                        LogUtil.d("AD_Base_Own_Reward", "CountDownAnime onEnd")
                        RewardVideoHelper.setRewardSucceed(true)
                    }
                    // Once cleared, later pauseAd, startAd and destroyNative calls find no
                    // animator and do nothing to it.
                    this@RewardBaseOwnView.animator = null
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            start()
        }
        // Stored so that pause, resume, destroy and the next showing can reach this countdown.
        this.animator = animator
    }

    override fun pauseAd() {
        super.pauseAd()
        animator?.pause()
        AudioHelper.getDefault().pause(placementId.toString())
    }

    override fun startAd() {
        super.startAd()
        animator?.resume()
        AudioHelper.getDefault().start(placementId.toString())
    }

    override fun destroyNative() {
        super.destroyNative()
        // The listeners are still attached, so onAnimationEnd runs. It grants nothing unless
        // nowCountDown is already below 2.
        animator?.cancel()
        animator = null
    }

    override fun getAdPlaceHoldId(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }

    override fun getAdErrorId(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }

    override fun getSecondTag(): String {
        return "RewardBaseOwnView_TAG"
    }

    override fun getPlacementId(): Int {
        return 23
    }
}
