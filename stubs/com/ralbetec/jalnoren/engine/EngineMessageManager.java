package com.ralbetec.jalnoren.engine;

import com.ralbetec.jalnoren.engine.template.IProtocolHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game engine's message bridge (outside code): the game's protocol calls go to the
 * app's handler (dispatchProtocol), and the app's callbacks to the game are recorded in order.
 */
public final class EngineMessageManager {
    private static IProtocolHandler sHandler;
    private static final List<String[]> GAME_CALLBACKS = new CopyOnWriteArrayList<>();

    private EngineMessageManager() {}

    public static void init() {
        sHandler = null;
        GAME_CALLBACKS.clear();
    }

    public static void setProtocolHandler(IProtocolHandler handler) {
        sHandler = handler;
    }

    /** The game calls the app; null when no handler is set. */
    public static String dispatchProtocol(String protocol) {
        return sHandler == null ? null : sHandler.dispatchProtocol(protocol);
    }

    /** The app calls the game back with a method name, a key and the data. */
    public static void callGame(String name, String key, String data) {
        GAME_CALLBACKS.add(new String[]{name, key, data});
    }

    /** The callbacks the game got so far, each {name, key, data}. */
    public static List<String[]> getGameCallbacks() {
        return new ArrayList<>(GAME_CALLBACKS);
    }
}
