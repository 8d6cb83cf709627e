package com.ralbetec.jalnoren.baseservice.engine;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralbetec.jalnoren.engine.EngineMessageManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the game engine host (outside code). It keeps the EngineListeners; start() gives the
 * home activity the engine's view (a text naming the scene) and, as a loading engine does, then fires
 * onEngineStart, onGameLoaded and initHomePage. The game's other events are methods a run calls as
 * the game would.
 */
public final class EngineManager {
    private static final List<EngineListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static TextView sView;

    private EngineManager() {}

    /** A fresh engine for the process that is starting: no listeners, no protocol handler. */
    public static void init(Context context) {
        LISTENERS.clear();
        sView = null;
        EngineMessageManager.init();
    }

    public static void addListener(EngineListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(EngineListener listener) {
        LISTENERS.remove(listener);
    }

    public static View start(Context context) {
        sView = new TextView(context);
        sView.setGravity(Gravity.CENTER);
        sView.setTextSize(28);
        sView.setTextColor(Color.WHITE);
        sView.setBackgroundColor(Color.rgb(38, 110, 170));
        sView.setText("Loading game...");
        new Handler(Looper.getMainLooper()).post(() -> {
            fire(EngineListener::onEngineStart);
            fire(EngineListener::onGameLoaded);
            initHomePage();
        });
        return sView;
    }

    public static void initHomePage() {
        show("Game home page");
        fire(EngineListener::initHomePage);
    }

    public static void intoGame() {
        show("Playing a game");
        fire(EngineListener::intoGame);
    }

    public static void onGameStart() {
        fire(EngineListener::onGameStart);
    }

    public static void goBackToHomePage() {
        show("Game home page");
        fire(EngineListener::goBackToHomePage);
    }

    public static void onGameCompleted() {
        fire(EngineListener::onGameCompleted);
    }

    public static void onGameExit() {
        fire(EngineListener::onGameExit);
    }

    private static void show(String scene) {
        if (sView != null) sView.setText(scene);
    }

    private static void fire(Consumer<EngineListener> event) {
        for (EngineListener listener : LISTENERS) {
            event.accept(listener);
        }
    }
}
