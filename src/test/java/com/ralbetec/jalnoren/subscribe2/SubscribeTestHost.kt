/*
 * Plays every app-side role SubscribeManager takes in one object: business, sound, events, UI and
 * action listener. It records what the module reports into public lists and counters. A test
 * creates a host and calls wire(), which readies the app helpers, resets the fake store and order
 * center, registers this object for each role and builds the manager. Pages should be opened or
 * results run only after that. The companion holds the tap and text helpers the tests import to
 * drive views and read labels.
 */
package com.ralbetec.jalnoren.subscribe2

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbetec.android.account.ordercenter.OrderCenter
import com.ralbetec.android.googleplay.GooglePlayStore
import com.ralbetec.android.googleplay.GooglePlaySubscribePay
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeEvent
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeSound
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeUi
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeBannerUiBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeWelfareUiBean
import com.ralbetec.jalnoren.subscribe2.manager.SubscribeManager
import com.superdo.magina.autolayout.AutoLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** What the app will hand SubscribeManager, recording what the module tells it. */
class SubscribeTestHost : ISubscribeBusiness, ISubscribeSound, ISubscribeEvent, ISubscribeUi, SubscribeActionListener {
    /**
     * Game callbacks in arrival order, as name to callback value. Tests compare whole lists, so
     * both order and duplicates count.
     */
    val gameCallbacks = mutableListOf<Pair<String, String?>>()
    /**
     * Each event is stored as a tag naming its hook, paired with the one field that hook reports,
     * such as goodsID for product clicks or payPrice for success.
     */
    val events = mutableListOf<Pair<String, String?>>()
    /**
     * These counters start at zero only with a new host, and wire() does not clear them, so each
     * test relies on setUp creating a fresh host.
     */
    var logins = 0
    var noNetSounds = 0
    var paySuccesses = 0
    var restores = 0

    /** Sets up the app side as the App will, with the store answering unpaid. */
    fun wire(): SubscribeTestHost {
        val app = RuntimeEnvironment.getApplication()
        BBHelper.init(app)
        AutoLayout.init(app)
        // Both resets happen before build, so every test starts from the same store and package
        // state.
        GooglePlayStore.reset()
        OrderCenter.reset()
        // Payments go through GooglePlaySubscribePay, and every other role is played by this host.
        SubscribeManager.setBusinessImpl(this).setPayImpl(GooglePlaySubscribePay()).setSoundImpl(this)
            .setEventImpl(this).setUiImpl(this).setSubscribeActionListener(this).build()
        // Runs anything build() posted to the main looper before a test begins.
        idle()
        return this
    }

    override fun login() { logins++ }
    override fun isLogin() = false
    /**
     * Answers parent verification at once with SUCCESS, so steps behind that check go ahead in the
     * same call.
     */
    override fun onParentVerify(result: (SubscribeVerifyStatus) -> Unit) = result(SubscribeVerifyStatus.SUCCESS)
    override fun finishSubscribe() {}
    override fun gameCallback(name: String, callback: String?) { gameCallbacks += name to callback }
    override fun gameCallback(name: String, key: String?, callback: String?) {}
    override fun openVideoWebView(url: String?) {}
    /**
     * Sets the given resource and ignores the URL, so image loading needs no network.
     */
    override fun loadImage(imageView: ImageView, url: String, resId: Int) = imageView.setImageResource(resId)
    override fun loadImage(imageView: ImageView, url: String, resId: Int, w: Int, h: Int) = imageView.setImageResource(resId)
    /**
     * This overload loads nothing and never calls the listener.
     */
    override fun loadImage(imageView: ImageView, url: String, config: ImageLoadConfig?, listener: ImageLoaderListener?) {}

    /**
     * Returns a fixed id; no sound is played.
     */
    override fun playSound(soundName: String, isLoop: Boolean): Int? = 1
    override fun onPauseSound(soundId: Int) {}
    override fun onDestroySound() {}
    override fun playNoNet() { noNetSounds++ }

    override fun onPageExposure(eventData: SubscribeEventBean) { events += "page" to eventData.clickAction }
    override fun onProductClick(eventData: SubscribeEventBean) { events += "productClick" to eventData.goodsID }
    override fun onProductExplore(eventData: SubscribeEventBean) { events += "productShow" to eventData.goodsID }
    override fun onStartPay(eventData: SubscribeEventBean) { events += "startPay" to eventData.goodsID }
    override fun onSubscribeClick(eventData: SubscribeEventBean) { events += "click" to eventData.clickAction }
    override fun onSubscribeSuccess(eventData: SubscribeEventBean) { events += "success" to eventData.payPrice }
    override fun onSubscribeFail(eventData: SubscribeEventBean) { events += "fail" to eventData.clickAction }

    /** The app's own welfare icons and banner pictures, shown while the config has none. */
    override fun welfare() = SubscribeWelfareUiBean().apply {
        welFareIconList = listOf(R.drawable.union_subs_ic_selected, R.drawable.union_subs_ic_title)
    }

    override fun banner() = SubscribeBannerUiBean().apply {
        // Two plain cyan pages, which is why the page shows two banner pages and two indicator
        // dots.
        defaultBanner = MutableList(2) { SubscribeBannerBean().apply { defaultImage = ColorDrawable(Color.CYAN) } }
    }

    override fun onPaySuccess() { paySuccesses++ }
    override fun onRestoreSuccess() { restores++ }

    companion object {
        /**
         * Runs all main-looper work that is due at the current simulated time.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** A user's tap: past the double-tap guard, then whatever it posts runs. */
        fun tap(view: View) {
            // Advancing the clock also makes work delayed by up to a second due, so it runs in the
            // idle() that follows the click.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            view.performClick()
            idle()
        }

        /**
         * The three text helpers read a TextView by id. A missing id throws instead of returning
         * empty text, so a wrong id fails the test.
         */
        fun Dialog.text(id: Int): String = findViewById<TextView>(id).text.toString()

        fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

        fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
    }
}
