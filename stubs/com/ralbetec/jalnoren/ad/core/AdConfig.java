package com.ralbetec.jalnoren.ad.core;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad SDK's AdConfig (outside code): the app's settings and callbacks, handed to
 * JalnoRenAdStrategy.init and read by the SDK stand-in when it shows and clicks ads.
 */
public class AdConfig {
    private boolean disableThreadHandler;
    private boolean disableShowNativeTimeout;
    private boolean overseasProducts;
    private boolean screenVertical;
    private boolean debug;
    private boolean useDemoIdForApp;
    private boolean enableOwnStat;
    private int businessId;
    private int productId;
    private String channel;
    private IApiClickCallBack apiClickCallBack;
    private WeMediaConfig weMediaConfig;
    private IWeMediaCallBack weMediaCallBack;
    private IEventRecorder thirdAnalyticsEventRecorder;
    private IEventRecorder analyticsEventRecorder;

    public void setDisableThreadHandler(boolean value) { disableThreadHandler = value; }
    public void setDisableShowNativeTimeout(boolean value) { disableShowNativeTimeout = value; }
    public void setOverseasProducts(boolean value) { overseasProducts = value; }
    public void setScreenVertical(boolean value) { screenVertical = value; }
    public void setDebug(boolean value) { debug = value; }
    public void setUseDemoIdForApp(boolean value) { useDemoIdForApp = value; }
    public void setEnableOwnStat(boolean value) { enableOwnStat = value; }
    public void setBusinessId(int value) { businessId = value; }
    public void setProductId(int value) { productId = value; }
    public void setChannel(String value) { channel = value; }
    public void setApiClickCallBack(IApiClickCallBack value) { apiClickCallBack = value; }
    public void setWeMediaConfig(WeMediaConfig value) { weMediaConfig = value; }
    public void setWeMediaCallBack(IWeMediaCallBack value) { weMediaCallBack = value; }
    public void setThirdAnalyticsEventRecorder(IEventRecorder value) { thirdAnalyticsEventRecorder = value; }
    public void setAnalyticsEventRecorder(IEventRecorder value) { analyticsEventRecorder = value; }

    public boolean isScreenVertical() { return screenVertical; }
    public boolean isEnableOwnStat() { return enableOwnStat; }
    public int getBusinessId() { return businessId; }
    public int getProductId() { return productId; }
    public String getChannel() { return channel; }
    public IApiClickCallBack getApiClickCallBack() { return apiClickCallBack; }
    public IWeMediaCallBack getWeMediaCallBack() { return weMediaCallBack; }
    public IEventRecorder getThirdAnalyticsEventRecorder() { return thirdAnalyticsEventRecorder; }
    public IEventRecorder getAnalyticsEventRecorder() { return analyticsEventRecorder; }

    /** What the app does for the SDK when an ad is clicked. */
    public interface IApiClickCallBack {
        void showParentCheck(int adId, int type, IDialogCallBack back);

        void toAppBusiness(DeepLinkBean deepLinkBean, IDeepLinkBack back);

        void toApplet(OwnCallbackInfo info, IToAppletCallBack back);

        void closeDownloadDialog(int adType);

        com.ralbetec.jalnoren.ad.core.bean.AdMediaBean getAdMediaBean(int adType);

        boolean hasAppMarket();

        void showDownloadDialog(int adType);

        void toCommonWebView(OwnCallbackInfo info);

        void toWebView(OwnCallbackInfo info);
    }

    /** Told when the parent check has been passed. */
    public interface IDialogCallBack {
        void onSuccess();
    }

    public interface IDeepLinkBack {}

    public interface IToAppletCallBack {}

    /** Receives the we-media (own promotion) ads' global UI settings and clicks. */
    public interface IWeMediaCallBack {
        void onGlobalUiConfig(Map<String, Object> globalUi);

        void onWeMediaClick(String place);
    }

    /** Receives the SDK's statistics events. */
    public interface IEventRecorder {
        void recordEvent(String eventId, String value);
    }

    /** A deep link an own ad leads to. */
    public static class DeepLinkBean {
        public final int placementId;
        public final String deepLink;

        public DeepLinkBean(int placementId, String deepLink) {
            this.placementId = placementId;
            this.deepLink = deepLink;
        }
    }

    /** Where the we-media ads find their places and default data. */
    public static class WeMediaConfig {
        private List<String> placeConfigList;
        private String defaultDataJsonFilePath;
        private String defaultDataResourcePath;
        private int runEnvironment;

        public void setPlaceConfigList(List<String> value) { placeConfigList = value; }
        public void setDefaultDataJsonFilePath(String value) { defaultDataJsonFilePath = value; }
        public void setDefaultDataResourcePath(String value) { defaultDataResourcePath = value; }
        public void setRunEnvironment(int value) { runEnvironment = value; }

    }
}
