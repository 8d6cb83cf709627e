package com.ralbetec.jalnoren.ad.core;

import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd;

/** Stand-in for the ad SDK's AdParam (outside code): what the app asks the SDK to load. */
public final class AdParam {
    private AdParam() {}

    /** A native ad for a placement, drawn by the app's render view (the SDK's plain image when null). */
    public static final class Native {
        public final int placementId;
        public final RenderCreator renderCreator;
        public final IBaseSkipView skipView;

        public Native(int placementId, RenderCreator renderCreator, IBaseSkipView skipView) {
            this.placementId = placementId;
            this.renderCreator = renderCreator;
            this.skipView = skipView;
        }
    }

    public interface RenderCreator {
        BaseNativeView create(IBaseAd ad);
    }
}
