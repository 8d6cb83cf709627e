/*
 * Answers named requests from mini programs and games by calling account, membership, payment,
 * shop, login and agreement services. startMatchInterface first passes the request to the base
 * route table, then switches on its interface name and runs one private handler. Handlers read
 * their inputs through the base getters (getStringParame, getIntegerParame, getBooleanParame,
 * getArrayParame) and report through setResult. Names not listed in the switch set no result here.
 * Handlers that open a screen or start a flow report success once it is launched, not when the
 * user finishes it; screens open on App's current activity.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.activity.CommonWebViewActivity;
import com.jalnoren.app.App;
import com.jalnoren.app.AppGlobal;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.managers.JalnorenPayManager;
import com.jalnoren.managers.CommonLoginManager;
import com.jalnoren.managers.SubscribeTraceManager;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.managers.paymethod.PayMethodData;
import com.jalnoren.plugins.interfaces.IShop;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.plugins.pao.PayViewPao;
import com.jalnoren.plugins.pao.ShopPao;
import com.jalnoren.plugins.pao.SubscribePao;
import com.jalnoren.utils.GameCallbackManager;
import com.jalnoren.utils.downloadutils.ApiManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;

import java.util.List;

import jonathanfinerty.once.Once;

/**
 * 统一处理小程序和游戏中所有账号，付费相关内容的跳转
 * <p>
 * 例如：
 * 1.获取用户账号相关信息：userInfo，userId
 * 2.获取用户是否登录
 * 3.获取用户各个类型的支付之后的相关信息
 * 4.登录，注销，鉴权
 */
public class AccountRouteTable extends BBRouteTable {

    public AccountRouteTable(String interfaceName) {
        super(interfaceName);
    }

    @Override
    public void startMatchInterface(BBRouteRequest request) {
        // The base class handles the request first, which presumably fills the parameters that the
        // handlers below read, so this call must stay ahead of the switch.
        super.startMatchInterface(request);
        //判断调用的指定接口
        String interfaceName = request.interfaceName;
        switch (interfaceName) {
            case "getAccountId":
                getAccountId();
                break;
            case "getBaseHeadInfo":
                getBaseHeadInfo();
                break;
            case "getLoginInfo":
                getLoginInfo();
                break;
            case "getHeadInfo":
                getHeadInfo();
                break;
            case "getUserCenterDomain":
                getUserCenterDomain();
                break;
            case "isLogin":
                isLogin();
                break;
            case "getUserInfo":
                getUserInfo();
                break;
            case "getUserInfoForWeb":
                getUserInfoForWeb();
                break;
            case "loginByTokenSign":
                loginByTokenSign();
                break;
            // "loginOut" and "logout" do different things: the first calls logout on the account
            // business, while the second only clears the stored user data.
            case "loginOut":
                loginOut();
                break;
            case "logout":
                clearAccount();
                break;
            case "login":
                login();
                break;
            case "updateBabyInfo":
                updateBabyInfo();
                break;
            case "getBabyInfoJson":
                getBabyInfoJson();
                break;
            case "checkContent":
                checkContent();
                break;
            case "isMembers":
                isMembers();
                break;
            case "isRegularMembers":
                isRegularMembers();
                break;
            case "isRegularMembersOverdue":
                isRegularMembersOverdue();
                break;
            case "isSuperRegularMembers":
                isSuperRegularMembers();
                break;
            case "isSuperRegularMembersOverdue":
                isSuperRegularMembersOverdue();
                break;
            case "setUnionVip":
                setUnionVip();
                break;
            case "showPay":
                showPay();
                break;
            case "openGoodsDetail":
                openGoodsDetail();
                break;
            case "openGoodsPage":
                openGoodsPage();
                break;
            case "isSupportInApp":
                isSupportInApp();
                break;
            case "inAppPurchase":
                inAppPurchase();
                break;
            case "sysInAppOrder":
                sysInAppOrder();
                break;
            case "getSkuDetails":
                getSkuDetails();
                break;
            case "alreadyPayList":
                alreadyPayList();
                break;
            case "showPrivacyAgreement":
                showPrivacyAgreement();
                break;
            case "showPayServiceAgreement":
                showPayServiceAgreement();
                break;
            case "showUserAgreement":
                showUserAgreement();
                break;
            case "showLogin":
                showLogin();
                break;
            case "showLogout":
                showLogout();
                break;
            case "showModifyPasswordDialog":
                showModifyPasswordDialog();
                break;
            case "showSetupPasswordDialog":
                showSetupPasswordDialog();
                break;
            case "refreshUserInfo":
                refreshUserInfo();
                break;
            case "showOverseaAgreement":
                showOverseaAgreement();
                break;
            case "toMemberCenter":
                toMemberCenter();
                break;
            case "showVipOrderOut":
                showVipOrderOut();
                break;
            default:

        }
    }

    /**
     * 获取账号ID
     */
    private void getAccountId() {
        setResult(AccountManager.getData().getAccountID());
    }

    /**
     * 获取baseinfo头部数据，
     * <p>
     * 参数：headKeys
     */
    private void getBaseHeadInfo() {
        // The header keys arrive as an array parameter and are turned into a String array, because
        // that is what NetworkManager.getBaseHeadInfo takes.
        List<String> headkeyList = getArrayParame("headKeys");
        String[] strings = headkeyList.toArray(new String[]{});
        String baseHeadInfo = NetworkManager.getInstance().getBaseHeadInfo(strings);
        setResult(baseHeadInfo);
    }

    /**
     * 获取info头部数据
     */
    private void getHeadInfo() {
        setResult(NetworkManager.getInstance().getHeadInfo());
    }

    /**
     * 获取获取登录信息
     */
    private void getLoginInfo() {
        // Returns exactly what getUserInfo returns, so both interface names give the same JSON or
        // null.
        getUserInfo();
    }

    /**
     * 获取用户中心域名
     */
    private void getUserCenterDomain() {
        // Wraps the domain in double quotes so that setResultJsonString gets a valid JSON string
        // literal rather than a bare word.
        setResultJsonString("\"" + AccountPao.getUserCenterDomain() + "\"");
    }

    /**
     * 判断用户是否登录
     */
    private void isLogin() {
        setResult(AccountManager.getData().isLogin());
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        Object userInfo = AccountManager.getData().getUserInfo();
        // A missing user object becomes a null result rather than the JSON text of null.
        if (userInfo != null) {
            setResult(JsonUtil.toJson(userInfo));
        } else {
            setResult(null);
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfoForWeb() {
        setResult(AccountManager.getData().getUserInfoForWeb(), false);
    }

    /**
     * 用tokenSign登录，直接返回成功
     */
    private void loginByTokenSign() {
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        AccountManager.getAccountBusiness().logout(null, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 清除账号数据
     */
    private void clearAccount() {
        AccountManager.getAccountBusiness().clearUserData();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 显示游戏登录
     */
    private void login() {
        AccountPao.showGameLogin();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 更新宝宝信息
     */
    private void updateBabyInfo() {
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取宝宝信息Json
     */
    private void getBabyInfoJson() {
        setResult(null);

    }

    /**
     * 检测当前模板的合法性，直接返回成功
     */
    private void checkContent() {
        getStringParame("content");
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 是否是会员身份
     */
    private void isMembers() {
        // For the "A024" channel the answer is true without consulting login or payment state.
        if ("A024".equals(App.get().channel)) {//A024渠道默认是vip
            setResult(true);
            return;
        }
        // True if either the global paid flag is set or BBPayHelper reports membership, so a paid
        // user who is not a member still counts.
        setResult(AppGlobal.isHasBeenPaid || BBPayHelper.isMembers());
    }

    /**
     * 是否是普通会员
     */
    private void isRegularMembers() {
        // This is the same membership check as isMembers but without the channel override and
        // without the global paid flag.
        setResult(BBPayHelper.isMembers());
    }

    /**
     * 普通会员是否过期
     */
    private void isRegularMembersOverdue() {
        setResult(AccountManager.getData().isMembersOverdue());
    }

    /**
     * 是否是超级会员
     */
    private void isSuperRegularMembers() {
        // Uses the same BBPayHelper.isMembers check as isRegularMembers, so both interfaces
        // currently give the same answer.
        setResult(BBPayHelper.isMembers());
    }

    /**
     * 超级会员是否过期
     */
    private void isSuperRegularMembersOverdue() {
        // Shares the expiry check with isRegularMembersOverdue.
        setResult(AccountManager.getData().isMembersOverdue());
    }

    /**
     * 设置是否联合会员
     */
    private void setUnionVip() {
        // A missing "isVip" parameter counts as false, which clears the union-VIP flag.
        boolean isUnionVip = getBooleanParame("isVip", false);
        BBPayHelper.setIsUnionVip(isUnionVip);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 显示跳转支付的
     */
    private void showPay() {
        String moduleId = getStringParame("payPlansId");
        String moduleName = getStringParame("payPlansSku");
        String price = getStringParame("payPlansPrice");
        // The price type defaults to 2 when the caller leaves out "payPlansPriceType".
        int channelType = getIntegerParame("payPlansPriceType", 2);
        String payPlansSuccessTip = getStringParame("paySuccessTip");
        String name = getStringParame("payPlansName");
        // Plan id, price and success tip are required, and any empty one stops the call with a
        // parameter error. Name and SKU may be empty and are passed on as they are.
        if (TextUtils.isEmpty(moduleId) || TextUtils.isEmpty(price) || TextUtils.isEmpty(payPlansSuccessTip)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        PayMethodData payMethodData = PayMethodData.createRouteTableData(
                name, moduleId, price, payPlansSuccessTip, moduleName, channelType
        );
        // The third argument of toPay is null. Success is reported once the pay view is asked to
        // open, not when payment completes.
        PayViewPao.toPay(App.get().getCurAct(), payMethodData, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开商品详情
     * <p>
     */
    private void openGoodsDetail() {
        // A debounce using the Once library: a repeat call within 500 ms of the last mark returns
        // the "final" result and opens nothing.
        if (Once.beenDone(500L, "openGoodsDetail")) {
            setResult(BBRouteConstant.getRequestFinal());
            return;
        }
        // The mark is set before the parameters are checked, so a call rejected for format also
        // starts the 500 ms window.
        Once.markDone("openGoodsDetail");
        //模组id
        String moduleId = getStringParame("moduleId");
        //道具个数
        int propsTotalNum = getIntegerParame("propsTotalNum");
        //道具Id
        String goodsId = getStringParame("goodsId");
        //免费券
        String freeConfig = getStringParame("freeConfig", "");
        //是否显示奖励，1为显示
        String showReward = getStringParame("showReward", "0");
        //来源，默认为其它
        String source = getStringParame("source", "其它");
        //道具是否可预览
        boolean showPreview = getBooleanParame("showPreview", false);
        //道具和对应的可预览状态
        String productExtendConfig = "";
        // At least one of module id or goods id must be present. Only when both are empty is a
        // format error returned.
        if (TextUtils.isEmpty(moduleId) && TextUtils.isEmpty(goodsId)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // With preview on, productExtendConfig becomes a one-element JSON array such as
        // [{"moduleID":"m1","goodsID":"g1","showPreview":true}]. Otherwise it stays the empty
        // string.
        if (showPreview) {
            JsonObject goodObj = new JsonObject();
            goodObj.addProperty("moduleID", moduleId);
            goodObj.addProperty("goodsID", goodsId);
            goodObj.addProperty("showPreview", showPreview);
            JsonArray arr = new JsonArray();
            arr.add(goodObj);
            productExtendConfig = arr.toString();
        }
        IShop.ShopInfoBean shopInfoBean = new IShop.ShopInfoBean();
        shopInfoBean.setGoodsID(goodsId);
        shopInfoBean.setModuleID(moduleId);
        shopInfoBean.setPropsTotalNum(propsTotalNum);
        shopInfoBean.setFreeConfig(freeConfig);
        shopInfoBean.setSource(source);
        shopInfoBean.setProductExtendConfig(productExtendConfig);
        // Only the exact string "1" turns the reward on. "0", "true" or any other value leave it
        // off.
        shopInfoBean.setShowReward(TextUtils.equals(showReward, "1"));
        ShopPao.Companion.openShopDetail(
                App.get().getCurAct(),
                shopInfoBean
        );
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开商品首页
     * <p>
     * 参数：source 来源
     * freeConfig 免费券
     * propsTotalNum 道具个数
     * giftConfig 道具列表
     * productExtendConfig 道具和对应的可预览状态
     */
    private void openGoodsPage() {
        // Same 500 ms debounce as openGoodsDetail, keyed on its own tag so the two screens do not
        // block each other.
        if (Once.beenDone(500L, "openGoodsPage")) {
            setResult(BBRouteConstant.getRequestFinal());
            return;
        }
        Once.markDone("openGoodsPage");
        //道具个数
        int propsTotalNum = getIntegerParame("propsTotalNum", 0);
        //免费券
        String freeConfig = getStringParame("freeConfig", "");
        //商品首页来源
        String source = getStringParame("source", "4");
        //道具列表
        String giftConfig = getStringParame("giftConfig", "");
        //道具和对应可预览状态
        String productExtendConfig = getStringParame("productExtendConfig", "");
        IShop.ShopInfoBean shopInfoBean = new IShop.ShopInfoBean();
        shopInfoBean.setPropsTotalNum(propsTotalNum);
        shopInfoBean.setFreeConfig(freeConfig);
        shopInfoBean.setSource(source);
        shopInfoBean.setGiftConfig(giftConfig);
        shopInfoBean.setProductExtendConfig(productExtendConfig);
        ShopPao.Companion.openShop(
                App.get().getCurAct(),
                shopInfoBean
        );
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 判断是否兼容内购API
     */
    private void isSupportInApp() {
        // In-app purchase counts as supported only when both the Google Play purchases plugin and
        // the pay manager plugin are present.
        setResult(GooglePlayPurchasesPao.INSTANCE.getPlugin() != null && JalnorenPayManager.INSTANCE.getPlugin() != null);
    }

    /**
     * 执行内购
     * <p>
     * 参数：moduleId:模组ID
     */
    private void inAppPurchase() {
        //获取模组Id
        String moduleId = getStringParame("moduleId");
        if (TextUtils.isEmpty(moduleId)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Checks the same two plugins as isSupportInApp. When either is missing, the "final"
        // result is returned instead of a format error.
        if (JalnorenPayManager.INSTANCE.getPlugin() == null || GooglePlayPurchasesPao.INSTANCE.getPlugin() == null) {
            setResult(BBRouteConstant.getRequestFinal());
            return;
        }
        // The pay manager is asked for prepared purchase data first. If it returns null, generic
        // purchasing data is built from the module id alone.
        PayMethodData payMethodData = JalnorenPayManager.INSTANCE.createPayMethodData(moduleId);
        if (payMethodData == null) {
            payMethodData = PayMethodData.createPurchasingData(moduleId);
        }
        JalnorenPayManager.INSTANCE.pay(payMethodData);
        // Success means the purchase flow was started. Its outcome is not reported through this
        // result.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 同步内购成功的订单
     * <p>
     * 参数：data:订单数据
     */
    private void sysInAppOrder() {
        String orderData = getStringParame("data");
        if (TextUtils.isEmpty(orderData)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The raw order string is forwarded as is, and the only check here is that it is not
        // empty.
        AccountPao.sysInAppOrder(orderData);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * Asks the pay manager for SKU details of the given module ids and reports success right after
     * the request, whatever that query returns.
     */
    private void getSkuDetails() {
        List<String> moduleIDList = getArrayParame("moduleIDList");
        JalnorenPayManager.INSTANCE.getSkuDetails(moduleIDList);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 所有订单
     */
    private void alreadyPayList() {
        List<OwnPurchaseBean> payOrderList = null;
        // Purchases come from the shop plugin when one is installed. Otherwise the pay manager is
        // queried with false.
        if (ShopPao.Companion.hasShop()) {
            payOrderList = ShopPao.Companion.alreadyPayList();
        } else {
            payOrderList = JalnorenPayManager.INSTANCE.queryPurchases(false);
        }
        // A null list becomes an empty string and not the JSON text of null, while an empty list
        // becomes "[]".
        setResult(payOrderList == null ? "" : new Gson().toJson(payOrderList));
    }

    /**
     * 显示隐私政策协议
     *
     */
    private void showPrivacyAgreement() {
        // Orientation defaults to landscape: isVertical picks the V variant and anything else
        // picks the H variant. The result is whatever the agreement manager returns.
        boolean isVertical = getBooleanParame("isVertical", false);
        Activity activity = App.get().getCurAct();
        if (isVertical) {
            setResult(WebAgreementManager.toPrivacyAgreementV(activity));
        } else {
            setResult(WebAgreementManager.toPrivacyAgreementH(activity));
        }
    }

    /**
     * 显示付费服务协议
     */
    private void showPayServiceAgreement() {
        Activity activity = App.get().getCurAct();
        // The agreement page address depends on BBHelper.isDebugApp, so debug and release builds
        // open different documents under the same fixed title.
        String url = BBHelper.isDebugApp() ? "https://agreement.example/OssFileCache/resources/agreement_template/PA202111230019.html" : "https://agreement.example/OssFileCache/resources/agreement_template/PA202111230009.html";
        setResult(WebAgreementManager.toAgreement(activity, url, "付费服务协议"));
    }

    /**
     * 显示用户协议
     *
     */
    private void showUserAgreement() {
        // Same orientation choice as showPrivacyAgreement, with landscape as the default.
        boolean isVertical = getBooleanParame("isVertical", false);
        Activity activity = App.get().getCurAct();
        if (isVertical) {
            setResult(WebAgreementManager.toUserAgreementV(activity));
        } else {
            setResult(WebAgreementManager.toUserAgreementH(activity));
        }
    }

    /**
     * 显示海外协议
     *
     */
    private void showOverseaAgreement() {
        // Always reports success once the international agreement is asked to show.
        WebAgreementManager.showInternationalAgreement(App.get().getCurAct());
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开退订页面
     */
    private void showVipOrderOut() {
        // The refund page always opens in a landscape web view, whatever the caller's orientation.
        CommonWebViewActivity.toLandscapeActivity(App.get().getCurAct(), ApiManager.getRefundDomain());
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 显示登录
     */
    private void showLogin() {
        // The style defaults to 1. gotoUrl and locationName are passed on even when empty,
        // together with the platform from the base table.
        int loginType = getIntegerParame("style", 1);
        String gotoUrl = getStringParame("gotoUrl");
        String locationName = getStringParame("locationName");
        CommonLoginManager.showLogin(getPlatform(), loginType, gotoUrl, locationName);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 显示退出
     */
    private void showLogout() {
        AccountPao.showLogout();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 显示修改密码
     */
    private void showModifyPasswordDialog() {
        // Uses the same "style" parameter and default of 1 as showLogin.
        int loginType = getIntegerParame("style", 1);
        CommonLoginManager.showModifyPasswordDialog(loginType);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 显示设置密码
     */
    private void showSetupPasswordDialog() {
        // Uses the same "style" default of 1 as the modify-password dialog.
        int loginType = getIntegerParame("style", 1);
        CommonLoginManager.showSetupPasswordDialog(loginType);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 查询用户信息
     */
    private void refreshUserInfo() {
        // The outcome reaches the game through GameCallbackManager under "UpdateAccountData", with
        // "success" or "fail". A cancel sends no callback, so the game hears nothing in that case.
        AccountManager.getAccountBusiness().loginAuto(new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                GameCallbackManager.gameCallback("UpdateAccountData", "", "success");
            }

            @Override
            public void onFail(String result) {
                GameCallbackManager.gameCallback("UpdateAccountData", "", "fail");
            }

            @Override
            public void onCancel() {

            }
        }, false);
        // The route result is success whatever happens in loginAuto. Callers must wait for the
        // game callback to learn the real outcome.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * Builds a subscription route bean from the platform, source, "name" (used as component id)
     * and "extra", then opens the subscribe screen on the current activity.
     */
    private void toMemberCenter() {
        String source = getStringParame("source");
        String componentId = getStringParame("name");
        String param = getStringParame("extra");
        int intshowReward = getIntegerParame("showReward", 0);
        // Any non-zero showReward counts as true, so 1 and 2 both show the reward. A missing
        // parameter gives 0, which means false.
        boolean showReward = intshowReward != 0;

        SubscribeSourceRouteBean routeBean = SubscribeTraceManager.INSTANCE.handleRouteData(getPlatform(), source, componentId, param);
        SubscribePao.Companion.toSubscribe(App.get().getCurAct(), routeBean, showReward);
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
