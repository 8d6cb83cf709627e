package com.ralbetec.jalnoren.engine.template;

/** Stand-in for the game engine's protocol handler interface (outside code). */
public interface IProtocolHandler {
    String dispatchProtocol(String protocol);
}
