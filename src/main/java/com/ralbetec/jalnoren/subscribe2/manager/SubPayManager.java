/*
 * Starts a Google Play subscription purchase for a product and drives the result screen. pay
 * checks the product, records the click, checks connectivity and Google pricing, and then builds
 * the payment request and hands off to toPay. toPay shows a progress dialog, starts the purchase
 * through SubscribePayHelper, and on the result dismisses the dialog and shows the outcome through
 * SubResultBean. It also wires a retry that re-enters toPay with the same arguments. The caller's
 * callback is invoked only with true, after a successful payment.
 */
package com.ralbetec.jalnoren.subscribe2.manager;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean;
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus;
import com.ralbetec.jalnoren.subscribe2.R;
import com.ralbetec.jalnoren.subscribe2.bean.SubResultBean;
import com.ralbetec.jalnoren.subscribe2.bean.SubscribePayBean;
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductBean;
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductGoogleBean;
import com.ralbetec.jalnoren.subscribe2.bean.enums.SubscribeActionType;
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeEventHelper;
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeNetHelper;
import com.ralbetec.jalnoren.subscribe2.helper.SubscribePayHelper;
import com.ralbetec.jalnoren.subscribe2.ui.dialog.SubscribeProgressDialog;
import com.ralbetec.jalnoren.subscribe2.util.ErrorReporter;
import com.ralbetec.jalnoren.subscribe2.util.PriceFormatter;
import com.ralbetec.jalnoren.utils.BBSoundUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 支付相关管理类
 */
public class SubPayManager {

    private static final String TAG = "SubPayManager";

    /**
     *  发起订阅
     * @param productBean 订阅产品
     * @param callback 回调
     */
    public static void pay(FragmentActivity activity,SubscribeProductBean productBean, Consumer<Boolean> callback){
        // A null product returns with no event reported and no callback.
        if (productBean == null){
            return;
        }
        try {
            // One event bean is shared by the whole flow, retries included; its click action is
            // overwritten before each report. Goods ID and name stay unset when the product has no
            // package info.
            SubscribeEventBean eventBean = new SubscribeEventBean();
            VipPackageInfoBean packageInfoBean = productBean.getVipPackage();
            if (packageInfoBean != null){
                eventBean.setGoodsID(String.valueOf(packageInfoBean.getPackageID()));
                eventBean.setGoodsName(packageInfoBean.getName());
            }
            eventBean.setClickAction(SubscribeActionType.SUBSCRIBE.getDes());  //先上报点击
            SubscribeEventHelper.INSTANCE.reportClick(eventBean);
            // The click is reported before the connectivity check, so offline taps are still
            // counted, and are then reported again as not-net.
            if (!NetUtil.isNetActive()){
                //没网
                SubscribeNetHelper.INSTANCE.showNetError();
                eventBean.setClickAction(SubscribeActionType.NOT_NET.getDes());
                SubscribeEventHelper.INSTANCE.reportNotNet(eventBean);
                return;
            }
            BBSoundUtil.get().playClickSound();
            SubscribeProductGoogleBean productGoogleBean = productBean.getGoogle();
            if (productGoogleBean == null){
                //没有GooglePlay价格 提示用户稍候
                ToastUtil.showToastShort(R.string.union_subs_wait_patiently);
                return;
            }
            //下单
            SubscribePayBean subscribePayBean = new SubscribePayBean();
            subscribePayBean.setSku(productGoogleBean.getSku());
            subscribePayBean.setOfferTags(productGoogleBean.getOfferTags());
            // orderPrice stays 0 unless both the billing info and its micros amount are non-null;
            // for example, a null micros value sends 0 to the price formatter.
            long orderPrice = 0;
            if (productGoogleBean.getCurrentBilling() != null && productGoogleBean.getCurrentBilling().getPriceAmountMicros() != null){
                orderPrice = productGoogleBean.getCurrentBilling().getPriceAmountMicros();
            }
            toPay(activity,subscribePayBean,eventBean,productGoogleBean.getPriceTag(),orderPrice,callback);
        }catch (Exception e){
            // Any exception in this path is reported and swallowed, and the callback is not
            // called.
            ErrorReporter.INSTANCE.reportException(e);
        }
    }

    private static void toPay(FragmentActivity activity, SubscribePayBean subscribePayBean, SubscribeEventBean eventBean, String priceTag,long orderPrice, Consumer<Boolean> callback){
        // Each call, retries included, creates and shows a new dialog, which the payment result
        // dismisses.
        SubscribeProgressDialog progressDialog = new SubscribeProgressDialog.Builder().build(activity);
        progressDialog.show();
        eventBean.setClickAction(SubscribeActionType.START_PAY.getDes());
        SubscribeEventHelper.INSTANCE.reportStartPay(eventBean);
        SubscribePayHelper.INSTANCE.pay(activity, subscribePayBean, new Function2<SubscribePayStatus, String, Unit>() {
            @Override
            public Unit invoke(SubscribePayStatus subscribePayStatus, String errorMsg) {
                ErrorReporter.INSTANCE.logMessage(TAG,"支付结果：" +
                        subscribePayStatus.getDes() +
                        ",message =" + errorMsg);
                progressDialog.dismiss();
                // The retry passed to setCallback re-enters toPay with identical arguments. A
                // retry therefore shows a fresh dialog, reports start-pay again and reuses the
                // same event bean and price values.
                SubResultBean.init(eventBean.getGoodsID(), eventBean.getGoodsName(),priceTag, PriceFormatter.INSTANCE.format(orderPrice),errorMsg,activity).setCallback(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        toPay(activity, subscribePayBean, eventBean, priceTag,orderPrice,callback);  //重新下单支付
                        return null;
                    }
                }).handler(subscribePayStatus);
                // Statuses other than SUCCESS leave the callback uncalled, and exceptions thrown
                // by the callback are ignored.
                if (subscribePayStatus == SubscribePayStatus.SUCCESS){
                    //支付成功回调
                    if (callback != null){
                        try {
                            callback.accept(true);
                        }catch (Exception ignore){}
                    }
                }
                return null;
            }
        }, true);
    }

}
