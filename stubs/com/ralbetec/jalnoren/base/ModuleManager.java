package com.ralbetec.jalnoren.base;

import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the module framework's ModuleManager (outside code): a registry of the app's modules
 * by name; the Application registers them and drives their lifecycle through each().
 */
public final class ModuleManager {
    private static final Map<String, BaseAppModule> MODULES = new LinkedHashMap<>();

    private ModuleManager() {}

    /** Starts an empty registry for the process that is starting. */
    public static void init() {
        MODULES.clear();
    }

    /** Registers a module under its own name. */
    public static void register(BaseAppModule module) {
        register(module.getModuleName(), module);
    }

    /** Registers a module under one more name (a module may serve several). */
    public static void register(String name, BaseAppModule module) {
        MODULES.put(name, module);
    }

    /** The implementation the module named so offers, or null when the app runs without it. */
    public static Object getModule(String name) {
        BaseAppModule module = MODULES.get(name);
        return module == null ? null : module.getImpl();
    }

    /** Runs one lifecycle step on every registered module, once each, in registration order. */
    public static void each(Consumer<BaseAppModule> step) {
        for (BaseAppModule module : new LinkedHashSet<>(MODULES.values())) {
            step.accept(module);
        }
    }
}
