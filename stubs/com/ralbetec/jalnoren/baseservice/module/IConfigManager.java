package com.ralbetec.jalnoren.baseservice.module;

/** Stand-in for the base service's remote-config interface (outside code). */
public interface IConfigManager {
    /** Told when a config request has completed, and whether it succeeded. */
    interface RequestCallback {
        void onResult(boolean success);
    }

    void addRequestCallback(RequestCallback callback);

    void removeRequestCallback(RequestCallback callback);

    void requestCategoryData(String category, RequestCallback callback);

    <T> T getConfig(String group, String key, T def, Class<T> cls);
}
