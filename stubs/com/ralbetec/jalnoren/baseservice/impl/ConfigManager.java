package com.ralbetec.jalnoren.baseservice.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the base service's remote config (outside service): holds config entries per
 * category and key, starting from remote_config.json beside this class, and answers from what it
 * holds. A category request completes on the main thread (success when the category is held) and
 * then tells its own callback and every added one. A test sets entries through setConfig.
 */
public final class ConfigManager implements IConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private final Gson gson = new Gson();
    private final Map<String, JsonObject> categories = new ConcurrentHashMap<>();
    private final List<RequestCallback> callbacks = new CopyOnWriteArrayList<>();

    private ConfigManager() {
        try (InputStream in = ConfigManager.class.getResourceAsStream("remote_config.json")) {
            if (in != null) {
                JsonObject all = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : all.entrySet()) {
                    categories.put(entry.getKey(), entry.getValue().getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("remote_config.json is not valid", e);
        }
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void addRequestCallback(RequestCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeRequestCallback(RequestCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void requestCategoryData(String category, RequestCallback callback) {
        HandlerUtil.post(() -> {
            boolean success = categories.containsKey(category);
            if (callback != null) callback.onResult(success);
            for (RequestCallback each : callbacks) each.onResult(success);
        });
    }

    /** The entry as cls (a String entry as its text, any other entry as its JSON), or def when not held. */
    @Override
    public <T> T getConfig(String group, String key, T def, Class<T> cls) {
        JsonObject category = categories.get(group);
        JsonElement value = category == null ? null : category.get(key);
        if (value == null || value.isJsonNull()) return def;
        if (cls == String.class) {
            return cls.cast(value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return gson.fromJson(value, cls);
    }

    /** Sets one entry from its JSON text, as the config server would send it; null removes it. */
    public void setConfig(String group, String key, String json) {
        JsonObject category = categories.computeIfAbsent(group, g -> new JsonObject());
        if (json == null) category.remove(key);
        else category.add(key, JsonParser.parseString(json));
    }
}
