/*
 * Connects the subscription page's four interfaces to the app: business actions, analytics, sounds
 * and agreement pages. Each object keeps no state of its own and forwards to app singletons such
 * as App.get().curAct, GameCallbackManager, AiolosAnalytics, SoundUtil and WebAgreementManager.
 * Images follow one path: a placeholder resource may be set first, then the downloaded file's
 * bitmap is posted onto the view. playSound returns a raw resource id, which is the key
 * SoundUtil.stop takes when that id comes back through onPauseSound.
 */
package com.jalnoren.plugins.subscribe

import android.app.Activity
import android.widget.ImageView
import com.jalnoren.activity.CommonWebViewActivity
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.app.App
import com.jalnoren.managers.WebAgreementManager
import com.jalnoren.plugins.pao.AccountPao
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BitmapUtil
import com.jalnoren.utils.GameCallbackManager
import com.jalnoren.utils.SoundUtil
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeEvent
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeSound
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeWebAgreement

/** What the subscription page asks of the app: login, parent check, the game, web pages and images. */
object SubscribeBusinessImpl : ISubscribeBusiness {
    override fun login() = AccountPao.showGameLogin()

    override fun isLogin(): Boolean = AccountManager.getData().isLogin

    override fun onParentVerify(result: (SubscribeVerifyStatus) -> Unit) {
        // With no current activity there is nowhere to show the check, so the caller hears FAIL at
        // once.
        val activity = App.get().curAct ?: return result(SubscribeVerifyStatus.FAIL)
        // The first lambda reports SUCCESS and the second FAIL; which one runs is up to
        // BBCommonHelp.showVerify.
        BBCommonHelp.showVerify(activity, { result(SubscribeVerifyStatus.SUCCESS) }, { result(SubscribeVerifyStatus.FAIL) })
    }

    /** The page closed: the game hears it. */
    override fun finishSubscribe() = GameCallbackManager.gameCallback("SUBSCRIBE_FINISH", "RESULT", "")

    /**
     * The key is the empty string here, while the three-argument form passes its key through as
     * given, null included.
     */
    override fun gameCallback(name: String, callback: String?) = GameCallbackManager.gameCallback(name, "", callback)

    override fun gameCallback(name: String, key: String?, callback: String?) = GameCallbackManager.gameCallback(name, key, callback)

    override fun openVideoWebView(url: String?) {
        // A null URL opens nothing.
        if (url != null) CommonWebViewActivity.toLandscapeActivity(App.get().curAct, url)
    }

    /**
     * The five-argument form does not read w or h, so passing 0 for both changes nothing.
     */
    override fun loadImage(imageView: ImageView, url: String, resId: Int) = loadImage(imageView, url, resId, 0, 0)

    override fun loadImage(imageView: ImageView, url: String, resId: Int, w: Int, h: Int) {
        // The placeholder shows until load's bitmap, if any, replaces it.
        imageView.setImageResource(resId)
        load(imageView, url)
    }

    /**
     * Unlike the resource forms, no placeholder is set: the view keeps its current image until a
     * bitmap arrives.
     */
    override fun loadImage(imageView: ImageView, url: String, config: ImageLoadConfig?, listener: ImageLoaderListener?) = load(imageView, url)

    /** The picture at the URL, downloaded once into the app's files, replaces what the view shows. */
    private fun load(imageView: ImageView, url: String) {
        // setImageBitmap goes through imageView.post so it runs on the view's UI thread whatever
        // thread onFinish runs on; a file that does not decode leaves the view unchanged.
        BBCommonHelp.downloadFile("image", url, "image", onFinish = { path ->
            BitmapUtil.getBitmapFromPath(path)?.let { bitmap -> imageView.post { imageView.setImageBitmap(bitmap) } }
        })
    }
}

/** The page's analytics steps, recorded as "subscribe_<step>" events with the event's JSON. */
object SubscribeEventImpl : ISubscribeEvent {
    /**
     * The event name is the prefix plus the step, e.g. "start_pay" records "subscribe_start_pay".
     */
    private fun record(step: String, eventData: SubscribeEventBean) =
        AiolosAnalytics.get().recordEvent("subscribe_$step", JsonUtil.toJson(eventData))

    override fun onPageExposure(eventData: SubscribeEventBean) = record("page_exposure", eventData)

    override fun onProductClick(eventData: SubscribeEventBean) = record("product_click", eventData)

    /**
     * The step is product_exposure, not named after the method.
     */
    override fun onProductExplore(eventData: SubscribeEventBean) = record("product_exposure", eventData)

    override fun onStartPay(eventData: SubscribeEventBean) = record("start_pay", eventData)

    /**
     * The step already starts with subscribe, so the event is subscribe_subscribe_click.
     */
    override fun onSubscribeClick(eventData: SubscribeEventBean) = record("subscribe_click", eventData)

    override fun onSubscribeSuccess(eventData: SubscribeEventBean) = record("success", eventData)

    override fun onSubscribeFail(eventData: SubscribeEventBean) = record("fail", eventData)
}

/** The page's sounds: raw resources by name. */
object SubscribeSoundImpl : ISubscribeSound {
    override fun playSound(soundName: String, isLoop: Boolean): Int? {
        // getIdentifier answers 0 when the package has no raw resource of that name, e.g. a
        // misspelt sound.
        val rawRes = App.get().resources.getIdentifier(soundName, "raw", App.get().packageName)
        // Nothing plays and the caller gets null instead of an id.
        if (rawRes == 0) return null
        SoundUtil.get().playEffect(rawRes, isLoop)
        // The raw resource id serves as the sound's handle, the same key SoundUtil.stop uses.
        return rawRes
    }

    override fun onPauseSound(soundId: Int) = SoundUtil.get().stop(soundId)

    /**
     * Stops every effect SoundUtil has loaded, not only this page's.
     */
    override fun onDestroySound() = SoundUtil.get().stopAll()

    override fun playNoNet() = BBCommonHelp.playNoNet()
}

/** The page's agreements, in landscape. */
object SubscribeWebAgreementImpl : ISubscribeWebAgreement {
    /**
     * Only the renewal terms carry their own URL here; the other two agreements are opened without
     * one.
     */
    private const val RENEWAL_URL = "https://agreement.example/renewal.html"

    override fun showUserAgreement(activity: Activity) {
        WebAgreementManager.toUserAgreementH(activity)
    }

    override fun showPrivacyAgreement(activity: Activity) {
        WebAgreementManager.toPrivacyAgreementH(activity)
    }

    override fun showRenewalAgreement(activity: Activity) {
        WebAgreementManager.toAgreement(activity, RENEWAL_URL, "Auto-Renewal Terms")
    }
}
