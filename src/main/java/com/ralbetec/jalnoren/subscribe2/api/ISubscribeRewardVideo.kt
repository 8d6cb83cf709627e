package com.ralbetec.jalnoren.subscribe2.api

/**
 * Kept only for compatibility; new flows show no rewarded ads.
 */
@Deprecated("新版本不再有激励广告")
interface ISubscribeRewardVideo {
    /**
     * 激励视频结果回调  回调参数：激励视频是否依旧加载 true  false 只加载一次
     */
    fun onRewardResult(result: (Boolean) -> Unit)

    /**
     * 激励视频加载回调  回调参数：激励视频是否加载成功
     */
    fun onRewardLoaded(result: (Boolean) -> Unit)

    /**
     * 激励视频加载状态
     */
    fun isRewardLoad(): Boolean

    /**
     * 显示激励广告，结果回调onRewardResult
     */
    fun showRewordVideo(): Boolean

    /**
     * 销毁激励广告
     */
    fun onRewardDestroy()
}
