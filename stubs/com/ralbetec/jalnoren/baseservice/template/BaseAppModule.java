package com.ralbetec.jalnoren.baseservice.template;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the module framework's BaseAppModule (outside code): a module of the app, with the
 * lifecycle hooks ModuleManager runs (all empty here).
 */
public abstract class BaseAppModule {
    protected final Context context;

    public BaseAppModule(Context context) {
        this.context = context;
    }

    /** The object other code reaches through ModuleManager.getModule(name). */
    protected abstract Object getModuleImpl();

    public abstract String getModuleName();

    public final Object getImpl() {
        return getModuleImpl();
    }

    public void onApplicationCreate() {}

    public void initSDK() {}

    public void afterSDKInit() {}

    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {}

    public void onHomePageResume(Activity activity) {}

    public void onHomePageDestroy(Activity activity) {}

    public void onAppBackground() {}

    public void onAppForeground() {}

    public void onExit() {}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    public String desc() {
        return getModuleName();
    }
}
