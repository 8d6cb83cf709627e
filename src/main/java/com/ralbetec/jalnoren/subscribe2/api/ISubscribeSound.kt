package com.ralbetec.jalnoren.subscribe2.api

/**
 * playSound may return null, in which case there is no index to pass to onPauseSound later.
 */
interface ISubscribeSound {

    /**
     * 播放音效接口回调参数：soundName 音效名称 循环参数 isLoop
     * 返回音效索引
     */
    fun playSound(soundName: String, isLoop: Boolean): Int?

    /**
     * 停止音效接口回调参数：soundId 停止播放的音效索引
     */
    fun onPauseSound(soundId: Int)

    /**
     * 销毁音效接口
     */
    fun onDestroySound()

    /**
     * 没有网络，播放音效
     */
    fun playNoNet()
}
