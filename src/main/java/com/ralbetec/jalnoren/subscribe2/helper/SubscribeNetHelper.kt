package com.ralbetec.jalnoren.subscribe2.helper

import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.subscribe2.R
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeSound
import com.ralbetec.jalnoren.subscribe2.api.SubscribeService
import com.ralbetec.jalnoren.subscribe2.util.ErrorReporter
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The page's network side: the no-network notice (with the host's sound, which it holds) and the
 * feedback post to the server at feedbackBaseUrl.
 */
object SubscribeNetHelper {
    private const val TAG = "SubscribeNetHelper"

    private var sound: ISubscribeSound? = null

    /** Base URL of the feedback server, ending in "/"; set by the app. Without it feedback cannot be sent. */
    @JvmStatic
    var feedbackBaseUrl: String? = null

    fun setImpl(sound: ISubscribeSound) {
        this.sound = sound
    }

    /**
     * Plays the host's no-network sound when there is one; the toast shows regardless.
     */
    fun showNetError() {
        sound?.playNoNet()
        ToastUtil.showToastShort(R.string.union_subs_net_error)
    }

    /**
     * Null when no sound implementation is set.
     */
    fun playSound(name: String): Int? = sound?.playSound(name, false)

    fun stopSound(soundId: Int) {
        sound?.onPauseSound(soundId)
    }

    /** Posts one feedback; result (on the main thread) tells whether the server took it. */
    fun postFeedback(content: String, contact: String, result: (Boolean) -> Unit) {
        // Without a base URL the caller hears false at once, on the calling thread.
        val baseUrl = feedbackBaseUrl ?: return result(false)
        // Retrofit's baseUrl must end in "/" or the builder throws.
        val service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(SubscribeService::class.java)
        val json = JsonUtil.toJson(mapOf("content" to content, "contact" to contact))
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        // No observeOn is set, so both outcomes are posted back to the main thread by hand.
        service.postFeedback(body)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val sent = response.isSuccessful && response.body()?.isSuccess == true
                // Counts as sent only when the HTTP status is a success and the body's isSuccess
                // is true.
                HandlerUtil.post { result(sent) }
            }, { e ->
                ErrorReporter.warn(TAG, e)
                HandlerUtil.post { result(false) }
            })
    }
}
