package com.jalnoren.plugin.adbase;

import android.content.Context;

import com.jalnoren.base.constants.AppModuleName;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.utils.RxBus;

/**
 * Description：AdBase组件, the ad plug-in's module: starts the ad SDK with the app, preloads the
 * welcome ads on the welcome scene and the other ads once the game has started, and tells a showing
 * reward ad when the app goes to the background and comes back.
 */
public class PluginAdBase extends BaseAppModule implements EngineListener {
    /** RxBus tag of the reward ad's pause (false) and resume (true). */
    public static final String IS_PLAY_REWARD_AD = "IS_PLAY_REWARD_AD";

    public PluginAdBase(Context context) {
        super(context);
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return AppModuleName.AdBase;
    }

    @Override
    public void onApplicationCreate() {
        // Registered as an engine listener before init starts the ad SDK.
        EngineManager.addListener(this);
        AdBaseManager.INSTANCE.init();
    }

    @Override
    public void initHomePage() {
        // Requests the ad config; its first answer, or failure, is one half of the preload.
        AdBaseManager.INSTANCE.requestAd();
    }

    @Override
    public void onGameStart() {
        // The other half of the first preload; the config request's end is the first.
        AdBaseManager.INSTANCE.tryFirstLoadAdByGameStart();
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        // Subscribers to IS_PLAY_REWARD_AD pause a showing reward ad on false.
        RxBus.get().post(IS_PLAY_REWARD_AD, false);
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        // true resumes it when the app comes back.
        RxBus.get().post(IS_PLAY_REWARD_AD, true);
    }

    @Override
    public String desc() {
        return "AdBase组件";
    }
}
