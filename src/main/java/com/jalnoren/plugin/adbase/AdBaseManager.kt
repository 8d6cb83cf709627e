/*
 * Configures and starts the ad strategy SDK once per process, holds the per-placement config maps
 * that later checks read, decides whether a placement may load, and schedules the first preload of
 * non-splash ads. init builds one AdConfig, attaches the click, deep-link, web-view, analytics and
 * we-media callbacks, hands it to JalnoRenAdStrategy.init, then fetches the last cached ads and
 * requests fresh config. The preload state is shared by two trigger methods, one called when the
 * config request ends and one when the game starts. Whichever of the two arrives second starts
 * requestAdExceptSplash, and once that has happened both triggers do nothing.
 */
package com.jalnoren.plugin.adbase

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.bean.CommonConfig
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.managers.CrashExtraInfoManager
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelper
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugin.adbase.welcomeactivity.WelcomeActivityHelper
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertHelper
import com.jalnoren.plugin.adbase.welcomerightbottom.WelcomeRightBottomHelper
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.plugins.pao.BBAdSystemPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.ExtendReflectUtil
import com.ralbetec.jalnoren.ad.core.AdConfig
import com.ralbetec.jalnoren.ad.core.ExtraConfig
import com.ralbetec.jalnoren.ad.core.OwnCallbackInfo
import com.ralbetec.jalnoren.ad.core.bean.AdMediaBean
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.utils.HandlerUtil
import java.util.concurrent.atomic.AtomicInteger

/**
 * 广告管控类
 */
object AdBaseManager {
    /** 预加载广告的状态：没有操作 */
    private const val PRELOAD_AD_STATE_NONE = 0

    /** 预加载广告的状态：已点击启动 */
    private const val PRELOAD_AD_STATE_GAME_START = 1

    /** 预加载广告的状态：已请求完后台配置 */
    private const val PRELOAD_AD_STATE_REQUEST_CONFIG_END = 2

    /** 预加载广告的状态：启动和配置请求都已完成，可以预加载广告 */
    private const val PRELOAD_AD_STATE_READY = 3

    /** 预加载广告的状态：广告预加载已经执行 */
    private const val PRELOAD_AD_STATE_SUCCESS = 4

    /**
     * Guards init against running twice; it is a plain field and is never reset in this object.
     */
    private var isInitSDK: Boolean = false

    /**
     * 广告位对应的数据
     */
    var adMap: Map<Int, BPlacementConfig>? = null

    /**
     * Keyed by placement type like adMap; while null, getAdPlacement returns null for every type.
     */
    var adPlacementMap: Map<Int, AdPlacement>? = null

    /** 预加载广告的状态 */
    private val preloadAdState = AtomicInteger(PRELOAD_AD_STATE_NONE)

    /**
     * 初始化广告SDK
     */
    fun init() {
        // Automated-test builds return before the guard flag is set, so no SDK configuration
        // happens at all.
        if (BBHelper.isAutoDebugMode()) {
            BBLogUtil.ad("当前是自动化包，不初始化广告SDK")
            return
        }
        if (isInitSDK) {
            BBLogUtil.ad("广告SDK已经初始化过")
            return
        }
        // Set before any configuration, so a second call stops at the earlier check even while the
        // first is still configuring.
        isInitSDK = true
        val adConfig = AdConfig()
        // This global SDK switch must be set before JalnoRenAdStrategy.init reads the
        // configuration.
        ExtraConfig.Csj.enableMultiProcess = true
        //是否禁止使用ThreadHandler库来进行广告的超时处理
        adConfig.setDisableThreadHandler(CommonConfig.get().disable_ad_thread_handler)
        adConfig.setDisableShowNativeTimeout(true)
        //国际版
        adConfig.setOverseasProducts(true)
        adConfig.setApiClickCallBack(object : AdConfig.IApiClickCallBack {
            /**
             * 弹出“家长验证”弹窗
             */
            override fun showParentCheck(adId: Int, type: Int, back: AdConfig.IDialogCallBack?) {
                BBLogUtil.ad("showParentCheck")
                // The verification dialog opens on whichever activity is current; its result
                // reaches the SDK's back callback through ParentCheckDialogCallback, and
                // cancellation goes to ParentCheckCancelCallback.
                BBCommonHelp.showVerify(App.get().curActivity,
                    ParentCheckDialogCallback(back),
                    null,
                    ParentCheckCancelCallback)
            }

            /**
             * 跳转应用内业务路由
             */
            override fun toAppBusiness(
                deepLinkBean: AdConfig.DeepLinkBean,
                back: AdConfig.IDeepLinkBack?
            ) {
                BBLogUtil.ad("toAppBusiness")
                // Links containing both "openModule" and "business" are dropped unless they come
                // from placement 4, which the log message names as the welcome-page interstitial.
                // For example, placement 2 with such a link returns here, while placement 4 with
                // the same link is opened; any other link is opened for every placement.
                if (deepLinkBean.placementId != 4 && deepLinkBean.deepLink.contains("openModule") && deepLinkBean.deepLink.contains(
                        "business"
                    )
                ) {
                    BBLogUtil.ad("不执行该路由，因为是非欢迎页插屏位置，路由是：jalnoren://business/openModule")
                    return
                }
                ExtendReflectUtil.openProtocol(deepLinkBean.deepLink, "4")
            }

            /**
             * 唤起小程序
             */
            override fun toApplet(
                info: OwnCallbackInfo?,
                back: AdConfig.IToAppletCallBack?
            ) {
                // Only logs; the back callback is never invoked here.
                BBLogUtil.ad("toApplet")
            }

            override fun closeDownloadDialog(adType: Int) {}

            // Returns no media bean, and the next two hooks report no app market and ignore
            // download dialogs.
            override fun getAdMediaBean(adType: Int): AdMediaBean? {
                return null
            }

            override fun hasAppMarket(): Boolean {
                return false
            }

            override fun showDownloadDialog(adType: Int) {}

            /**
             * 跳转常规 H5 页面
             */
            override fun toCommonWebView(info: OwnCallbackInfo?) {
                info?.let {
                    BBLogUtil.ad("toCommonWebView")
                    // Both web-view hooks pass identical arguments to openAdWebView and differ
                    // only in their log text; a null info is only logged.
                    BBAdSystemPao.openAdWebView(it.title, it.url, "", "", "0", it.isLandscape, it.isShowTitle, true, it.ownH5ShowTime)
                } ?: BBLogUtil.ad("toCommonWebView info is null")
            }

            /**
             * 跳转自家 H5 页面
             */
            override fun toWebView(info: OwnCallbackInfo?) {
                info?.let {
                    BBLogUtil.ad("toWebView title is " + it.title + " , isShowTitle is " + it.isShowTitle)
                    BBAdSystemPao.openAdWebView(it.title, it.url, "", "", "0", it.isLandscape, it.isShowTitle, true, it.ownH5ShowTime)
                } ?: BBLogUtil.ad("toWebView info is null")
            }
        })
        initAnalyticsEventRecorder(adConfig)

        //设置屏幕方向
        adConfig.setScreenVertical(App.get().isScreenVertical)
        adConfig.setChannel(BBAppHelper.getChannel())
        // Business id comes from the manifest metadata entry APP_BUSINESS_ID.
        adConfig.setBusinessId(App.getMetaData().getInt("APP_BUSINESS_ID"))
        val weMediaConfig = AdConfig.WeMediaConfig()
        weMediaConfig.setPlaceConfigList(WeMediaHelper.getInstance().getPlaceConfigList())
        weMediaConfig.setDefaultDataJsonFilePath(WeMediaHelper.getInstance().getDefaultDataJsonFilePath())
        weMediaConfig.setDefaultDataResourcePath(WeMediaHelper.getInstance().getDefaultDataResourcePath())
        weMediaConfig.setRunEnvironment(1)
        adConfig.setWeMediaConfig(weMediaConfig)
        //自媒体运营回调
        adConfig.setWeMediaCallBack(WeMediaCallBack())

        //设置是否是Debug环境
        val isDebug = BBHelper.isDebugApp()
        adConfig.setDebug(isDebug)
        if (isDebug) {
            // Only debug builds read the "test" preferences flag; it defaults to false, and
            // release builds never call setUseDemoIdForApp.
            val enableDemoId = BBHelper.getAppContext().getSharedPreferences("test", Context.MODE_PRIVATE)
                .getBoolean("test_ad_enable_demoid", false)
            adConfig.setUseDemoIdForApp(enableDemoId)
        }
        // The first matching branch wins, so an app that is both international and a speakers
        // build uses the google product id key.
        val productIdKey = when {
            ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp() -> "and_aiolos_google_productid"
            ApkUtil.isSpeakersApp() -> "and_aiolos_speakers_productid"
            else -> "and_aiolos_productid"
        }
        val productId = App.get().METADATA.getInt(productIdKey)
        adConfig.setProductId(productId)

        //设置第三方ThirdAnalyticsEventRecorder
        adConfig.setThirdAnalyticsEventRecorder(ThirdAnalyticsEventRecorder())

        // Init runs after every setter so the SDK receives the finished config; the cached-ads
        // fetch and the first config request are issued after it.
        JalnoRenAdStrategy.init(App.get(), adConfig)
        JalnoRenAdStrategy.getLastAds(App.get(), LastAdsCallback())
        // 初始请求广告配置adList
        requestAdConfig(true)
    }

    /**
     * 初始化自运营统计记录器
     */
    private fun initAnalyticsEventRecorder(adConfig: AdConfig) {
        // Own statistics are switched on together with the recorder that receives them.
        adConfig.setEnableOwnStat(true)
        adConfig.setAnalyticsEventRecorder(AnalyticsEventRecorder())
    }

    /**
     * 获取广告配置
     */
    fun getBPlacementConfig(type: Int): BPlacementConfig? {
        // Null either when no config map is held yet or when the type has no entry.
        return adMap?.get(type)
    }

    fun getAdPlacement(type: Int): AdPlacement? {
        return adPlacementMap?.get(type)
    }

    /**
     * 唤醒开屏Loading时长
     */
    private val hotLoadSplashIntervalTime: Long
        get() = getBPlacementConfig(1)?.let {
            // Reads placement 1; negative values clamp to 0, so -5 gives 0 and 3000 gives 3000,
            // and a missing config also gives 0.
            if (it.splashArouseTime < 0) {
                return@let 0L
            } else {
                it.splashArouseTime.toLong()
            }
        } ?: 0L

    /**
     * 获取开屏广告唤醒开屏广告请求超时时间，默认为0！
     */
    val hotLoadSplashLoadTimeOut: Long
        get() = getBPlacementConfig(1)?.let {
            // Same clamping as the interval above: a negative timeout or a missing placement 1
            // config yields 0.
            if (it.splashArouseLoadTimeout < 0) {
                return@let 0L
            } else {
                it.splashArouseLoadTimeout.toLong()
            }
        } ?: 0L

    /**
     * 判断是否可以加载广告，注意必须后台有广告配置，且已过应用激活后的限制时间
     */
    fun isAdCanLoad(type: Int, handleTrack: Boolean = false): Boolean {
        // Three checks run in order: missing config, empty ad source, then the post-activation
        // window; the first that fails logs, reports its reason only when handleTrack is true, and
        // returns false.
        val conf = getBPlacementConfig(type)
        val logTag = AdBaseUtil.getADPositionLogTag(type)
        if (conf == null) {
            BBLogUtil.ad("${logTag}，后台无广告配置")
            // 后台无对应广告配置，开始返回失败并统计
            if (handleTrack) {
                TrackUtil.AppStatEntryAdScene(type, false, StatConst.ShowFailReason.NOT_FILLED)
            }
            return false
        }
        if (conf.isEmptyAdSource) {
            BBLogUtil.ad("${logTag}, 后台广告列表数据为空")
            // AdList为空，开始返回失败并统计
            if (handleTrack) {
                TrackUtil.AppStatEntryAdScene(type, false, StatConst.ShowFailReason.NOT_FILLED)
            }
            return false
        }
        //判断间隔时长
        if (conf.showAdAfteractivatedMinite > 0
            && System.currentTimeMillis() - AppActivateManager.getAppFirstActivateTime() < conf.showAdAfteractivatedMinite * 60 * 1000
        ) {
            //判断是否到了展示时间
            BBLogUtil.ad("${logTag}，当前处于展示限制时间内")
            // 处于激活后不展示广告时间段内，开始返回失败并统计
            if (handleTrack) {
                // Reached when, say, showAdAfteractivatedMinite is 30 (30 * 60 * 1000 = 1,800,000
                // ms) and first activation was 10 minutes (600,000 ms) ago; a value of 0 skips
                // this check.
                TrackUtil.AppStatEntryAdScene(type, false, StatConst.ShowFailReason.LIMITED)
            }
            return false
        }
        BBLogUtil.ad("${logTag}，后台有配置，可以加载广告")
        // 后台有广告配置，并且不满足不展示条件，直接返回成功
        return true
    }

    /**
     * 获取广告配置
     *
     * @param isFirstRequest 是否是app初次请求广告配置
     */
    fun requestAdConfig(isFirstRequest: Boolean = false) {
        // Other processes record their state in crash extras and request through
        // NotMainProcessRequestCallback, which does not receive isFirstRequest; only the main
        // process passes that flag on.
        if (!BBHelper.isMainProcess()) {
            // 广告配置请求是：非主进程
            CrashExtraInfoManager.setExtraInfo("appState", "requestAdConfig_非主进程")
            BBLogUtil.ad("「广告配置请求」非主进程")
            requestAdConfigForNotMainProcess()
            return
        }
        BBLogUtil.ad("请求广告配置")
        JalnoRenAdStrategy.getAds(BBHelper.getAppContext(), RequestAdConfigCallback(isFirstRequest))
    }

    /**
     * 非主进程情况下，请求广告配置
     */
    private fun requestAdConfigForNotMainProcess() {
        // Uses App.get() as the context, whereas the main-process request uses
        // BBHelper.getAppContext().
        JalnoRenAdStrategy.getAds(App.get(), NotMainProcessRequestCallback())
    }

    /**
     * 后台配置请求结束时调用，若游戏也已启动，则加载除开屏外的其他广告
     */
    fun tryFirstLoadAdByRequestConfig() {
        // Game start first sets state 1; the config end then sees 1, moves to 3, then to 4, and
        // loads. In the reverse order the state goes 2, then 3, then 4. Repeated config ends
        // before game start leave the state at 2.
        if (preloadAdState.get() == PRELOAD_AD_STATE_SUCCESS) {
            return
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_GAME_START) {
            preloadAdState.set(PRELOAD_AD_STATE_READY)
        } else {
            preloadAdState.set(PRELOAD_AD_STATE_REQUEST_CONFIG_END)
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_READY) {
            preloadAdState.set(PRELOAD_AD_STATE_SUCCESS)
            requestAdExceptSplash()
        }
    }

    /**
     * 游戏启动时调用，若后台配置也已请求完成，则加载除开屏外的其他广告
     */
    fun tryFirstLoadAdByGameStart() {
        // Mirrors the config-end trigger: a state of 2 means the config is already in, so this
        // call completes the pair and loads.
        if (preloadAdState.get() == PRELOAD_AD_STATE_SUCCESS) {
            return
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_REQUEST_CONFIG_END) {
            preloadAdState.set(PRELOAD_AD_STATE_READY)
        } else {
            preloadAdState.set(PRELOAD_AD_STATE_GAME_START)
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_READY) {
            preloadAdState.set(PRELOAD_AD_STATE_SUCCESS)
            requestAdExceptSplash()
        }
    }

    /**
     * 加载除了开屏广告之外的其他广告
     * 1、插屏和Banner延迟2s加载
     * 2、视频广告再延迟10s加载
     */
    fun requestAdExceptSplash() {
        // Banner and interstitial load 2 s after the call, and the reward video 10 s after that,
        // i.e. 12 s after the call. Paid users skip banner and interstitial but still get the
        // reward video.
        HandlerUtil.postTaskDelay({
            //禁用插屏的边框
            ExtraConfig.Interstitial.disableInterstitialMargin = true
            //请求自定义广告条和插屏
            if (!BBPayHelper.isPaid()) {

                // Records the loading phase in crash extras, so a crash during this step shows
                // which stage it was in.
                CrashExtraInfoManager.setExtraInfo("appState", "load_banner_n_interstitial")

                /* 预加载自定义插屏 */
                InterstitialHelper.load()
                AdManager.banner.preLoad()

            }

            HandlerUtil.postTaskDelay({

                CrashExtraInfoManager.setExtraInfo("appState", "load_reward_video")

                /* 预加载自定义视频 */
                RewardVideoHelper.load()
            }, 10000L)
        }, 2000L)
    }

    /**
     * 预加载欢迎页相关的广告
     */
    fun requestAd() {
        //禁用插屏的边框
        ExtraConfig.Interstitial.disableInterstitialMargin = true
        // Welcome-page ads load right away, with no delay, no paid check and no isAdCanLoad check
        // at this level.
        WelcomeInsertHelper.load()
        WelcomeActivityHelper.load()
        WelcomeRightBottomHelper.load()
    }
}
