package com.ralbetec.jalnoren.base.proxy;

import com.google.gson.Gson;

/** Stand-in for the base library's JsonUtil (outside code, not served by a registry), over Gson. */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {}

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
