/*
 * Declares the host-side hooks that the subscription module calls. They cover login state and
 * showing the login page, the parent verification result delivered through a callback, closing the
 * subscription flow, reporting status to the game, opening a video page, and image loading.
 */
package com.ralbetec.jalnoren.subscribe2.api

import android.widget.ImageView
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus

interface ISubscribeBusiness {

    /**
     * 登陆接口，展示登陆页面
     */
    fun login()

    /**
     * 检测用户是否已经登陆
     */
    fun isLogin(): Boolean

    /**
     * 检测用户是否已经通过二级校验
     */
    fun onParentVerify(result: (SubscribeVerifyStatus) -> Unit)

    /**
     * 打通关闭会员接口
     */
    fun finishSubscribe()

    /**
     * 通知game订阅状态
     */
    fun gameCallback(name: String, callback: String?)
    /**
     * This overload passes a key along with the name and callback.
     */
    fun gameCallback(name: String, key: String?, callback: String?)

    /**
     * 展示视频播放界面回调参数：url 视频播放链接
     */
    fun openVideoWebView(url: String?)

    /**
     * 自定义加载图片
     */
    fun loadImage(
        imageView: ImageView,
        url: String,
        resId: Int
    )

    fun loadImage(
        imageView: ImageView,
        url: String,
        resId: Int,
        w: Int,
        h: Int
    )

    /**
     * Both config and listener default to null, so callers may pass just the view and the URL.
     */
    fun loadImage(
        imageView: ImageView,
        url: String,
        config: ImageLoadConfig? = null,
        listener: ImageLoaderListener? = null
    )
}
