package com.jalnoren.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugin.adbase.PluginAdBase;
import com.jalnoren.plugin.baseservice.PluginBaseService;
import com.jalnoren.plugins.pao.SubscribePao;
import com.ralbetec.android.googleplay.StoreModule;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeNetHelper;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

/**
 * The application: sets up the base helpers and the engine, registers the modules and runs their
 * start-up, wires the subscription page, and tracks the activities (the one in front, background
 * and foreground).
 */
public class App extends Application {
    /**
     * Null until onCreate runs, and getMetaData and getPhoneConf read through it.
     */
    private static App sApp;

    /** Whether the app may write the shared storage (RequestPermissionManager keeps it up to date). */
    public static boolean writeSDCard;

    /** The manifest's meta-data. */
    public Bundle METADATA = new Bundle();
    /**
     * Empty until onCreate reads it from BBAppHelper.
     */
    public String channel = "";
    /** The game runs on Unity (meta-data "U3D"), else on Cocos. */
    public boolean u3d;
    public boolean isScreenVertical;
    /** Back press stays locked until the home page is ready. */
    public boolean isLockGameBackPress = true;

    private final List<Activity> activities = new ArrayList<>();
    private int startedActivities;
    private View splashView;

    public static App get() {
        return sApp;
    }

    public static Bundle getMetaData() {
        return sApp.METADATA;
    }

    /**
     * The screen's size in autolayout design units, given upright as a phone's size is: widthUnit is
     * the short side and heightUnit the long side, whichever way the screen is turned.
     */
    public static PhoneConf getPhoneConf() {
        DisplayMetrics metrics = sApp.getResources().getDisplayMetrics();
        float unit = AutoLayout.getUnitSize();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        // For example, with a unit of 2 px, a 1080×2340 screen gives 540 and 1170 units, turned or
        // not.
        return new PhoneConf(Math.round(shortSide / unit), Math.round(longSide / unit));
    }

    public static final class PhoneConf {
        private final int widthUnit;
        private final int heightUnit;

        PhoneConf(int widthUnit, int heightUnit) {
            this.widthUnit = widthUnit;
            this.heightUnit = heightUnit;
        }

        public int getWidthUnit() {
            return widthUnit;
        }

        public int getHeightUnit() {
            return heightUnit;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        // Without readable meta-data the empty bundle stays, so U3D and SCREEN_VERTICAL read false
        // and the feedback URL null.
        try {
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) METADATA = meta;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        Once.initialise(this);
        BBHelper.init(this);
        // AutoLayout is set up here, before getPhoneConf can read its unit size.
        AutoLayout.init(this);
        channel = BBAppHelper.getChannel();
        u3d = METADATA.getBoolean("U3D");
        isScreenVertical = METADATA.getBoolean("SCREEN_VERTICAL");
        // Read once at start; RequestPermissionManager updates it after a storage request.
        writeSDCard = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // Registered in the application's onCreate, before any activity exists, so the tracker
        // sees HomeActivity being created.
        registerActivityLifecycleCallbacks(new ActivityTracker());

        EngineManager.init(this);
        ModuleManager.init();
        ModuleManager.register(new PluginBaseService(this));
        ModuleManager.register(new PluginAdBase(this));
        StoreModule store = new StoreModule(this);
        // The one store module is registered on its own and under three names, so looking up Shop,
        // PayView or GamePay reaches it.
        ModuleManager.register(store);
        ModuleManager.register(AppModuleName.Shop, store);
        ModuleManager.register(AppModuleName.PayView, store);
        ModuleManager.register("GamePay", store);
        // Three full passes: every module finishes onApplicationCreate before any initSDK, and
        // every initSDK before any afterSDKInit.
        ModuleManager.each(BaseAppModule::onApplicationCreate);
        ModuleManager.each(BaseAppModule::initSDK);
        ModuleManager.each(BaseAppModule::afterSDKInit);
        SubscribeNetHelper.setFeedbackBaseUrl(getMetaData().getString("FEEDBACK_BASE_URL"));
        SubscribePao.Companion.init();
    }

    /** The activity in front, or null when none is open. */
    public Activity getCurActivity() {
        // Last in the list is the most recently resumed activity not yet destroyed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurAct() {
        return getCurActivity();
    }

    /** The home activity's splash, shown until removeSplashView(). */
    public void setSplashView(View splashView) {
        this.splashView = splashView;
    }

    public void removeSplashView() {
        // A second call, or one before setSplashView, does nothing; a splash with no parent is
        // just dropped.
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }

    /** Ends the app: the modules' exit, every activity closed, then the process. */
    public void exit() {
        // The modules exit while the activities are still open.
        ModuleManager.each(BaseAppModule::onExit);
        // Iterates a copy, since the tracker removes activities from the list as they are
        // destroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // finish only asks for the close; the process ends right after, so the activities'
        // teardown may not run.
        Process.killProcess(Process.myPid());
    }

    private final class ActivityTracker implements ActivityLifecycleCallbacks {
        private boolean inBackground;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counts 0 to 1 started activities; foreground is announced only on a return from
            // background, never at the first start.
            if (startedActivities++ == 0 && inBackground) {
                inBackground = false;
                ModuleManager.each(BaseAppModule::onAppForeground);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // the one in front goes last
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A stop for rotation or another configuration change is not background, so the
            // restart after it is not a return either.
            if (--startedActivities == 0 && !activity.isChangingConfigurations()) {
                inBackground = true;
                ModuleManager.each(BaseAppModule::onAppBackground);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Once destroyed an activity leaves the list, and getCurActivity falls back to the one
            // resumed before it.
            activities.remove(activity);
        }
    }
}
