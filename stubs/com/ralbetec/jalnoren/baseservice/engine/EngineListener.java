package com.ralbetec.jalnoren.baseservice.engine;

/** Stand-in for the game engine's listener interface (outside code): the game's events. */
public interface EngineListener {
    default void onEngineStart() {}

    default void onGameLoaded() {}

    default void initHomePage() {}

    default void intoGame() {}

    void onGameStart();

    default void onGameExit() {}

    default void goBackToHomePage() {}

    default void onGameCompleted() {}
}
