/*
 * Plugs the base-service module into the app's module lifecycle and the game engine's event
 * stream. The lifecycle calls onApplicationCreate, initSDK and afterSDKInit, which register this
 * object with EngineManager, start analytics, install the protocol handler, set up the market SDK
 * and query pending purchases. The engine then drives scene changes through initHomePage,
 * intoGame, goBackToHomePage and the game callbacks. These update crash extra info, main-view
 * activation and MagicViewPao, and whichever of initHomePage or intoGame runs first in a session
 * removes the startup view. Home-page create and destroy add and remove a second engine listener
 * and the ads-removal helper.
 */
package com.jalnoren.plugin.baseservice;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.base.ConstTag;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.managers.AnalyticsManager;
import com.jalnoren.managers.AppRunTimeManager;
import com.jalnoren.managers.JalnorenPayManager;
import com.jalnoren.managers.BaseServiceManager;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.managers.DeviceInfoManager;
import com.jalnoren.managers.GlobalPlatformCallbackManager;
import com.jalnoren.managers.MainViewActivatingManager;
import com.jalnoren.managers.PreRequestManager;
import com.jalnoren.managers.RequestPermissionManager;
import com.jalnoren.managers.SaveImageToAlbumManager;
import com.jalnoren.managers.SchemeManager;
import com.jalnoren.managers.UmengManager;
import com.jalnoren.plugins.pao.MagicViewPao;
import com.jalnoren.plugins.pao.RemoveAdsPao;
import com.jalnoren.plugins.pao.StartupViewPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.ExtendReflectUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil;
import com.jalnoren.utils.downloadutils.InstallUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.bbmarket.BBMarketSDKManager;
import com.ralbetec.jalnoren.bbmarket.bean.BBMarketConfig;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.engine.template.IProtocolHandler;

import jonathanfinerty.once.Once;

/**
 * Description：BaseService组件
 */
public class PluginBaseService extends BaseAppModule implements EngineListener {
    /**
     * Once tag that records whether the public-directory permission state has already been
     * reported.
     */
    private static final String ONCE_UPLOAD_SDCARD_STATE = "ONCE_UPLOAD_SDCARD_STATE";
    /**
     * The home page's engine listener, removed again when the home page is destroyed.
     */
    private EngineListener homePageEngineListener;

    public PluginBaseService(Context context) {
        super(context);
    }

    @Override
    protected Object getModuleImpl() {
        // Returns this instance as the module implementation rather than a separate object.
        return this;
    }

    /**
     * 获取组件名
     */
    @Override
    public String getModuleName() {
        return AppModuleName.BaseService;
    }

    @Override
    public void onApplicationCreate() {
        // Registers this object so the EngineListener callbacks below receive engine events.
        EngineManager.addListener(this);
        BBLogUtil.d("PluginBaseService onApplicationCreate");
        AnalyticsManager.startLaunch();
        DeviceUtil.processRomInfo();
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // Main-process-only work; an exception from MainProcessInitializer is caught and printed
        // so the log tag and the pre-request still run.
        if (BBHelper.isMainProcess()) {
            try {
                MainProcessInitializer.init();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ConstTag.INSTANCE.showLogTag();
            //请求接口
            PreRequestManager.get().preRequest();
        }
        //初始化BBMarket SDK
        initBBMarketSDK();
        // Runs in every process after the market SDK init; the same query runs again on each
        // home-page resume.
        JalnorenPayManager.INSTANCE.queryPurchasesAsync4Resume();
    }

    /**
     * Fills the config with the debug-app flag, log output from the debug check, the product id
     * read as an int from App metadata key and_aiolos_productid, and the app channel, then passes
     * it to BBMarketSDKManager.
     */
    private void initBBMarketSDK() {
        BBMarketConfig sdkConfig = new BBMarketConfig();
        sdkConfig.setDebug(BBHelper.isDebugApp());
        sdkConfig.setShowLog(BBHelper.isDebug());
        sdkConfig.setAiolosProductId(App.get().METADATA.getInt("and_aiolos_productid"));
        sdkConfig.setChannel(App.get().channel);
        sdkConfig.setRunEnvironment(1);
        BBMarketSDKManager.get().init(sdkConfig);
    }

    @Override
    public void initSDK() {
        super.initSDK();
        UmengManager.get().sendInfo();

        //下载与安装逻辑
        InstallUtil.get().init();

        // Routes the engine's protocol strings to ExtendReflectUtil.openProtocol, with a second
        // argument of "2" when App.get().u3d is true and "1" otherwise.
        EngineMessageManager.setProtocolHandler(new IProtocolHandler() {
            @Override
            public String dispatchProtocol(String protocol) {
                return ExtendReflectUtil.openProtocol(protocol, App.get().u3d ? "2" : "1");
            }
        });
    }

    /****************************** EngineListener ******************************/

    /**
     * 引擎启动
     */
    @Override
    public void onEngineStart() {
        ConstTag.INSTANCE.log("startup_flow", "EngineListener#onEngineStart");
    }

    /**
     * 游戏资源加载完成回调
     */
    @Override
    public void onGameLoaded() {
        ConstTag.INSTANCE.log("startup_flow", "EngineListener#onGameLoaded");
    }

    /**
     * 初始化主页
     */
    @Override
    public void initHomePage() {
        LogUtil.i("EngineManager", "PluginBaseService initHomePage");
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "初始化欢迎页面");
        // When the Once mark is absent, records "有公共目录权限" if App.writeSDCard is true and "无公共目录权限"
        // otherwise, then marks it done so later home-page inits skip the event.
        if (!Once.beenDone(0, ONCE_UPLOAD_SDCARD_STATE)) {
            String stateStr = "无公共目录权限";
            if (App.writeSDCard) {
                stateStr = "有公共目录权限";
            }
            AiolosAnalytics.get().recordEvent("CB720D3E5_E52A_D297_925D_5A8B0FB9D9D0", stateStr);
            Once.markDone(ONCE_UPLOAD_SDCARD_STATE);
        }
        //主场景激活
        MainViewActivatingManager.intoWelcomeScene();
        //设置页面展示到欢迎页面
        MagicViewPao.initHomePage();
        // 移除启动视图（本次会话只执行一次）
        if (!Once.beenDone(2, "REMOVE_STARTUP_VIEW")) {
            // initHomePage and intoGame share the session-scoped REMOVE_STARTUP_VIEW tag, so
            // whichever runs first posts the removal and the other skips it. The mark is set right
            // after posting, not when the task runs 300 ms later, so a second call within that
            // delay does not post again.
            UIUtil.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    BBLogUtil.startupFlow("PlatformSystem#intoGame，removeStartupView");
                    App.get().removeSplashView();
                    StartupViewPao.INSTANCE.removeStartupView();
                }
            }, 300);
            Once.markDone("REMOVE_STARTUP_VIEW");
        }
        //统计回欢迎页事件
        AnalyticsManager.intoWelcomeScenes();
        SchemeManager.get().onWelcomeScene();
        // The back-press lock is cleared each time the welcome page is initialised; intoGame
        // clears it as well.
        App.get().isLockGameBackPress = false;
    }

    @Override
    public void onHomePageResume(Activity activity) {
        super.onHomePageResume(activity);
        //游戏回来
        MainViewActivatingManager.onGameResume();
        //查询未处理完成的订单
        JalnorenPayManager.INSTANCE.queryPurchasesAsync4Resume();
        // Sends false to the game on every home-page resume; the home-page engine listener sends
        // true on game start.
        GlobalPlatformCallbackManager.get().postNetStateToGame(false);
    }

    /**
     * 进入游戏
     */
    @Override
    public void intoGame() {
        ConstTag.INSTANCE.log("startup_flow", "EngineListener#intoGame");
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "离开欢迎页面");
        //主场景激活
        MainViewActivatingManager.intoGameScene();
        MagicViewPao.intoGame();
        // 移除启动视图（本次会话只执行一次）
        if (!Once.beenDone(2, "REMOVE_STARTUP_VIEW")) {
            // Same session guard as in initHomePage; this copy logs no startup-flow line before
            // removing the views.
            UIUtil.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    App.get().removeSplashView();
                    StartupViewPao.INSTANCE.removeStartupView();
                }
            }, 300);
            Once.markDone("REMOVE_STARTUP_VIEW");
        }
        App.get().isLockGameBackPress = false;
    }

    /**
     * 游戏开始
     */
    @Override
    public void onGameStart() {
        ConstTag.INSTANCE.log("startup_flow", "EngineListener#onGameStart");
    }

    /**
     * 退出游戏
     */
    @Override
    public void onGameExit() {
        // App exit runs in a Runnable posted through UIUtil rather than directly inside the engine
        // callback.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                //退出应用
                App.get().exit();
            }
        });
    }

    /**
     * 返回欢迎页面
     */
    @Override
    public void goBackToHomePage() {
        ConstTag.INSTANCE.log("startup_flow", "EngineListener#goBackToHomePage");
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "返回到欢迎页面");
        // Returning to the welcome page skips the one-time analytics, the startup-view removal and
        // the back-press unlock that initHomePage does. It also calls
        // MagicViewPao.goBackToHomePage instead of initHomePage.
        SchemeManager.get().onWelcomeScene();
        MainViewActivatingManager.intoWelcomeScene();
        MagicViewPao.goBackToHomePage();
    }

    /**
     * 游戏通关回调
     */
    @Override
    public void onGameCompleted() {
        ConstTag.INSTANCE.log("startup_flow", "EngineListener#onGameCompleted");
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        CrashExtraInfoManager.INSTANCE.onAppBackground();
        AppRunTimeManager.get().onBackground();
        DeviceInfoManager.get().onBackground();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        CrashExtraInfoManager.INSTANCE.onAppForeground();
        // Only the foreground path notifies the game platform of the return from background; the
        // run-time and device-info managers get matching onBackground and onForeground calls.
        BaseServiceManager.get().callGamePlatformBackFromBackground();
        AppRunTimeManager.get().onForeground();
        DeviceInfoManager.get().onForeground();
    }

    @Override
    public void onExit() {
        super.onExit();
        // Only the run-time manager is notified on exit.
        AppRunTimeManager.get().onExit();
    }

    @Override
    public void onHomePageCreate(final Activity activity, Bundle savedInstanceState) {
        super.onHomePageCreate(activity, savedInstanceState);
        //创建网络状态变化的IntentFilter
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        AppRunTimeManager.get().onCreate();
        HomePageInitializer.INSTANCE.init();
        ApkUtil.setIsFirstOpenApp();
        // Paired with removeListener in onHomePageDestroy, so a home page created again posts the
        // net state once.
        homePageEngineListener = new EngineListener() {
            @Override
            public void onGameStart() {
                LogUtil.i("EngineManager", "onGameStart");
                GlobalPlatformCallbackManager.get().postNetStateToGame(true);
            }
        };
        // Kept in the field so onHomePageDestroy can remove exactly this instance; creating the
        // home page again replaces the field with a new listener.
        EngineManager.addListener(homePageEngineListener);
        RemoveAdsPao.INSTANCE.init();
    }

    @Override
    public void onHomePageDestroy(Activity activity) {
        super.onHomePageDestroy(activity);
        // Removes only the listener added in onHomePageCreate; this object's own registration from
        // onApplicationCreate stays in place.
        EngineManager.removeListener(homePageEngineListener);
        RemoveAdsPao.INSTANCE.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission result is forwarded with the same arguments, after the base class, to
        // both RequestPermissionManager and SaveImageToAlbumManager.
        RequestPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SaveImageToAlbumManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public String desc() {
        return "BaseService组件";
    }
}
