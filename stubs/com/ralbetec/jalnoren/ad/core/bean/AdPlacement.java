package com.ralbetec.jalnoren.ad.core.bean;

import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig;

import java.util.List;

/** Stand-in for the ad SDK's AdPlacement (outside code): a placement's config and the ads it holds. */
public class AdPlacement {
    public final int placementId;
    public final BPlacementConfig config;
    public final List<AdNativeBean> ads;

    public AdPlacement(int placementId, BPlacementConfig config, List<AdNativeBean> ads) {
        this.placementId = placementId;
        this.config = config;
        this.ads = ads;
    }
}
