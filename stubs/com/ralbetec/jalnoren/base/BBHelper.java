package com.ralbetec.jalnoren.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the base library's BBHelper (outside code, not served by a registry): the application
 * context, the activity in front, the debug flags and the process of the running app.
 */
public final class BBHelper {
    private static Application sApp;
    private static Activity sCurActivity;

    private BBHelper() {}

    /** Called once by the Application; tracks the activity in front from then on. */
    public static void init(Application app) {
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { sCurActivity = activity; }
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) { sCurActivity = activity; }
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {
                if (sCurActivity == activity) sCurActivity = null;
            }
        });
    }

    public static Context getAppContext() {
        return sApp;
    }

    public static Activity getCurActivity() {
        return sCurActivity;
    }

    /** True for a debuggable build of the app. */
    public static boolean isDebug() {
        return sApp != null && (sApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** True for a debug build of the app (the build flag, as isDebug). */
    public static boolean isDebugApp() {
        return isDebug();
    }

    /** True when the manifest meta-data "AUTO_DEBUG_MODE" marks an automatic-test build. */
    public static boolean isAutoDebugMode() {
        try {
            Bundle meta = sApp.getPackageManager().getApplicationInfo(sApp.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta != null && meta.getBoolean("AUTO_DEBUG_MODE");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True in the app's main process (the one named after the package). */
    public static boolean isMainProcess() {
        String name = Application.getProcessName();
        return name == null || name.equals(sApp.getPackageName());
    }
}
