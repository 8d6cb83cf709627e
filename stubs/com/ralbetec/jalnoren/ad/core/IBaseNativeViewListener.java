package com.ralbetec.jalnoren.ad.core;

/** Stand-in for the ad SDK's IBaseNativeViewListener (outside code): how a native view reports back. */
public interface IBaseNativeViewListener {
    void onAdClick();

    void onAdClose();
}
