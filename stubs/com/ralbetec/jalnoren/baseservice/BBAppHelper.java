package com.ralbetec.jalnoren.baseservice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralbetec.jalnoren.base.BBHelper;

/** Stand-in for the base service's BBAppHelper (outside code): the app's channel from its manifest. */
public final class BBAppHelper {
    private BBAppHelper() {}

    /** The manifest meta-data "CHANNEL", or "" when there is none. */
    public static String getChannel() {
        Context context = BBHelper.getAppContext();
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object channel = meta == null ? null : meta.get("CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
