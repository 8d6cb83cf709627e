package com.ralbetec.jalnoren.bbnetwork;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Stand-in for the network library's NetworkManager (outside code): request head info from the device and app. */
public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    private NetworkManager() {}

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    /** Every head field the requests carry, as a JSON object. */
    public String getHeadInfo() {
        return JsonUtil.toJson(head());
    }

    private Map<String, String> head() {
        Context context = BBHelper.getAppContext();
        Map<String, String> head = new LinkedHashMap<>();
        head.put("PackageName", context.getPackageName());
        try {
            head.put("AppVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            head.put("AppVersion", "");
        }
        head.put("Channel", BBAppHelper.getChannel());
        head.put("Platform", "Android");
        head.put("OSVersion", Build.VERSION.RELEASE);
        head.put("Model", Build.MODEL);
        head.put("Language", Locale.getDefault().toLanguageTag());
        return head;
    }

    /** The named head fields as a JSON object (unknown names are left out). */
    public String getBaseHeadInfo(String[] keys) {
        Map<String, String> head = head();
        Map<String, String> picked = new LinkedHashMap<>();
        for (String key : keys) {
            if (head.containsKey(key)) picked.put(key, head.get(key));
        }
        return JsonUtil.toJson(picked);
    }
}
