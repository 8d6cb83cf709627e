package com.jalnoren.plugin.baseservice;

import com.jalnoren.app.App;
import com.jalnoren.managers.CrashExtraInfoManager;

/** Work done once in the main process after the SDKs are set up. */
public class MainProcessInitializer {
    /** Puts the build's channel and kind into the crash extra info. */
    public static void init() {
        CrashExtraInfoManager.INSTANCE.setExtraInfo("channel", App.get().channel);
        // Extra info values are strings, so u3d goes through String.valueOf.
        CrashExtraInfoManager.INSTANCE.setExtraInfo("u3d", String.valueOf(App.get().u3d));
    }
}
