package com.ralbetec.jalnoren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbetec.jalnoren.base.BBHelper;

/** Stand-in for the base library's NetUtil (outside code): the device's connectivity. */
public final class NetUtil {
    private NetUtil() {}

    public static boolean isNetActive() {
        ConnectivityManager manager = (ConnectivityManager) BBHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
