/*
 * A load keeps one ad per placement id and show() removes it, so each loaded ad is shown at most
 * once; a later load replaces the kept ad, and a load that finds nothing drops it.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.apibase.util.AudioHelper;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.OwnCallbackInfo;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad SDK's entry (outside code). It keeps the app's AdConfig and, in memory, the
 * placements the ad server holds (none until a run hands some to setServerAds, so no ad shows). getAds
 * answers with them on the main thread as a finished request would, getLastAds with the last answer;
 * loadNative takes a placement's first ad from the last answer and keeps it for show(), which draws it
 * with the app's render and skip views and handles its clicks through the AdConfig's callbacks.
 */
public final class JalnoRenAdStrategy {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static AdConfig sConfig;
    private static List<AdPlacement> sServerAds = Collections.emptyList();
    private static List<AdPlacement> sLastAds;
    private static final Map<Integer, IBaseAd> LOADED = new HashMap<>();
    private static final Map<String, Object> WE_MEDIA_UI = new HashMap<>();

    private JalnoRenAdStrategy() {}

    /** The SDK's answer to a config request. */
    public interface IAdsCallback {
        void onSuccess(List<AdPlacement> placements);

        void onFail(String message);
    }

    public static void init(Context context, AdConfig config) {
        sConfig = config;
        LOADED.clear();
        // Global UI settings that arrived before init are replayed here as a copy, so a callback
        // set later still receives them.
        if (!WE_MEDIA_UI.isEmpty() && config.getWeMediaCallBack() != null) {
            config.getWeMediaCallBack().onGlobalUiConfig(new HashMap<>(WE_MEDIA_UI));
        }
    }

    public static AdConfig getAdConfig() {
        return sConfig;
    }

    /** What the ad server holds from now on (a run's or test's own call). */
    public static void setServerAds(List<AdPlacement> placements) {
        sServerAds = new ArrayList<>(placements);
    }

    /** The we-media global UI settings the server sends; handed to the app's we-media callback. */
    public static void setWeMediaGlobalUi(Map<String, Object> globalUi) {
        WE_MEDIA_UI.clear();
        WE_MEDIA_UI.putAll(globalUi);
        if (sConfig != null && sConfig.getWeMediaCallBack() != null) {
            sConfig.getWeMediaCallBack().onGlobalUiConfig(new HashMap<>(WE_MEDIA_UI));
        }
    }

    public static void getLastAds(Context context, IAdsCallback callback) {
        if (sLastAds == null) {
            callback.onFail("no ads kept from an earlier request");
        } else {
            callback.onSuccess(sLastAds);
        }
    }

    public static void getAds(Context context, IAdsCallback callback) {
        MAIN.post(() -> {
            if (sConfig == null) {
                callback.onFail("the ad SDK is not initialised");
                return;
            }
            for (AdPlacement placement : sServerAds) {
                // isEmptyAdSource is recomputed on each request from the placement's own ad list,
                // overwriting whatever the config held before.
                placement.config.isEmptyAdSource = placement.ads.isEmpty();
            }
            sLastAds = sServerAds;
            callback.onSuccess(sLastAds);
        });
    }

    /** Loads the placement's ad and keeps it for show(); null when the placement holds no ad. */
    public static IBaseAd loadNative(Context context, AdParam.Native param) {
        if (sLastAds != null) {
            for (AdPlacement placement : sLastAds) {
                if (placement.placementId == param.placementId && !placement.ads.isEmpty()) {
                    IBaseAd ad = new NativeAd(param, placement.config, placement.ads.get(0));
                    LOADED.put(param.placementId, ad);
                    record("ad_load", param.placementId);
                    return ad;
                }
            }
        }
        LOADED.remove(param.placementId);
        return null;
    }

    /** Shows the ad kept for the placement; false when none is kept. */
    public static boolean show(int placementId, ViewGroup parent) {
        IBaseAd ad = LOADED.remove(placementId);
        if (ad == null) return false;
        ad.show(parent);
        return true;
    }

    private static void record(String eventId, Object value) {
        if (sConfig == null) return;
        if (sConfig.isEnableOwnStat() && sConfig.getAnalyticsEventRecorder() != null) {
            sConfig.getAnalyticsEventRecorder().recordEvent(eventId, String.valueOf(value));
        }
        if (sConfig.getThirdAnalyticsEventRecorder() != null) {
            sConfig.getThirdAnalyticsEventRecorder().recordEvent(eventId, String.valueOf(value));
        }
    }

    private static final class NativeAd implements IBaseAd, IBaseNativeViewListener {
        private final AdParam.Native param;
        private final BPlacementConfig config;
        private final AdNativeBean bean;
        private BaseNativeView view;
        private View skipView;
        private boolean closed;

        NativeAd(AdParam.Native param, BPlacementConfig config, AdNativeBean bean) {
            this.param = param;
            this.config = config;
            this.bean = bean;
        }

        @Override
        public int getPlacementId() {
            return param.placementId;
        }

        @Override
        public void show(ViewGroup parent) {
            view = param.renderCreator == null ? new BaseNativeView() : param.renderCreator.create(this);
            view.showNative(param, bean, parent, this);
            if (bean.audioPath != null) AudioHelper.getDefault().play(String.valueOf(param.placementId), bean.audioPath);
            record("ad_show", param.placementId);
            if (param.skipView != null) {
                skipView = param.skipView.getSkipViewLayout(parent.getContext());
                ViewGroup.LayoutParams params = param.skipView.getLayoutParams(parent);
                if (params == null) parent.addView(skipView); else parent.addView(skipView, params);
                skipView.setOnClickListener(v -> close());
                countdown(config.skipCountdown);
            }
        }

        /**
         * Ticks once a second on the main thread from skipCountdown down to zero and then closes;
         * with the default 5 the skip view sees 5, 4, 3, 2, 1, 0 and the ad closes about five
         * seconds after show. After a close, the closed check stops any pending tick.
         */
        private void countdown(int seconds) {
            if (closed) return;
            param.skipView.handleCountdown(seconds);
            if (seconds <= 0) {
                close();
            } else {
                MAIN.postDelayed(() -> countdown(seconds - 1), 1000L);
            }
        }

        @Override
        public void onAdClick() {
            record("ad_click", param.placementId);
            if (bean.content != null) {
                if (bean.content.getWeMediaClickCallback() != null) bean.content.getWeMediaClickCallback().onClick();
                if (sConfig.getWeMediaCallBack() != null) sConfig.getWeMediaCallBack().onWeMediaClick(String.valueOf(param.placementId));
            }
            AdConfig.IApiClickCallBack callBack = sConfig.getApiClickCallBack();
            if (callBack == null || (bean.deepLink == null && bean.url == null)) return;
            callBack.showParentCheck(param.placementId, 0, () -> {
                if (bean.deepLink != null) {
                    callBack.toAppBusiness(new AdConfig.DeepLinkBean(param.placementId, bean.deepLink), null);
                } else {
                    callBack.toWebView(new OwnCallbackInfo(bean.title, bean.url, !sConfig.isScreenVertical(),
                            bean.title != null, bean.content == null ? 0 : bean.content.inAppH5ShowTime));
                }
            });
        }

        @Override
        public void onAdClose() {
            close();
        }

        @Override
        public void close() {
            if (closed || view == null) return;
            closed = true;
            view.destroyNative();
            if (skipView != null && skipView.getParent() instanceof ViewGroup) {
                ((ViewGroup) skipView.getParent()).removeView(skipView);
            }
            record("ad_close", param.placementId);
        }
    }
}
