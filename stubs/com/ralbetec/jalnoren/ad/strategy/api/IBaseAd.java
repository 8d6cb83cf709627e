package com.ralbetec.jalnoren.ad.strategy.api;

import android.view.ViewGroup;

/** Stand-in for the ad SDK's IBaseAd (outside code): an ad loaded for a placement. */
public interface IBaseAd {
    int getPlacementId();

    void show(ViewGroup parent);

    void close();
}
