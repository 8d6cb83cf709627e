/*
 * Turns the outcome of a subscription purchase into analytics reports and result dialogs. A caller
 * builds an instance with init, may attach a callback with setCallback, and then calls handler
 * with a pay status. handler looks up that status in the static FUN_MAP and runs the matching
 * Consumer on this instance. Each Consumer sends the goods fields to SubsAnalytics, and all but
 * the VERIFY_FAIL one also show a dialog, but only while the activity is still reachable through
 * the weak reference. A status with no entry in the map does nothing, and exceptions are passed to
 * ErrorReporter instead of propagating.
 */
package com.ralbetec.jalnoren.subscribe2.bean;

import android.app.Activity;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus;
import com.ralbetec.jalnoren.subscribe2.R;
import com.ralbetec.jalnoren.subscribe2.analysis.SubsAnalytics;
import com.ralbetec.jalnoren.subscribe2.bean.enums.SubscribeActionType;
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeBusinessHelper;
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeDialogHelper;
import com.ralbetec.jalnoren.subscribe2.ui.dialog.PayDialogs;
import com.ralbetec.jalnoren.subscribe2.util.ErrorReporter;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SubResultBean {

    /**
     * The empty-string defaults mean a bean made without init reports empty strings rather than
     * null; init overwrites them with whatever is passed, including null.
     */
    private String goodsId = "";
    private String goodsName = "";
    private String priceTag = "";
    private String payPrice = "";
    private String message = "";
    /**
     * Held weakly so a pending result does not keep the activity alive. Every dialog branch checks
     * both the reference and its target, so once the activity is collected the dialog is skipped
     * while analytics still run.
     */
    private WeakReference<Activity> activity;
    /**
     * Passed unchanged to the fail-style dialogs for FAIL, NO_CONNECTED, CANCEL and
     * HAVE_SUBSCRIBED. It stays null unless setCallback was called, and the SUCCESS path never
     * reads it.
     */
    private Function0<Unit> callback;

    /**
     * Returns a fully populated bean in one call. A null activity still gets a WeakReference whose
     * get returns null, which the handlers treat as "show no dialog".
     */
    public static SubResultBean init(String goodsId, String goodsName, String priceTag, String payPrice,
                                     String message, Activity activity) {
        SubResultBean subResultBean = new SubResultBean();
        subResultBean.goodsId = goodsId;
        subResultBean.goodsName = goodsName;
        subResultBean.priceTag = priceTag;
        subResultBean.payPrice = payPrice;
        subResultBean.message = message;
        subResultBean.activity = new WeakReference<>(activity);
        return subResultBean;
    }

    /**
     * Returns this so the call can be chained, e.g. init(...).setCallback(cb).handler(status).
     */
    public SubResultBean setCallback(Function0<Unit> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Dispatches on status. A status missing from FUN_MAP, including null, returns quietly. Each
     * Consumer already catches its own exceptions, so this catch only sees failures outside those
     * blocks.
     */
    public void handler(SubscribePayStatus status) {
        try {
            Consumer<SubResultBean> consumer = FUN_MAP.get(status);
            if (consumer == null) return;
            consumer.accept(this);
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report(e);
        }
    }

    /**
     * A status-to-action table shared by every instance and filled once in the static block below.
     * Because it is public and mutable, an entry put elsewhere changes what handler does for that
     * status on every bean.
     */
    public static Map<SubscribePayStatus, Consumer<SubResultBean>> FUN_MAP = new HashMap<>();

    static {
        FUN_MAP.put(SubscribePayStatus.SUCCESS, new Consumer<SubResultBean>() {
            @Override
            public void accept(SubResultBean subResultBean) {
                try {
                    SubsAnalytics.INSTANCE.reportPaySuccess(subResultBean.goodsId, subResultBean.goodsName,
                            subResultBean.priceTag, subResultBean.payPrice);
                    // The null check guards only the listener call; the paid flag below is set
                    // whether or not a listener is registered.
                    if (SubscribeBusinessHelper.INSTANCE.getPayListener() != null) {
                        SubscribeBusinessHelper.INSTANCE.getPayListener().onPaySuccess();
                    }
                    SubscribeBusinessHelper.INSTANCE.setPaySuccess(true);
                    if(subResultBean.activity != null &&  subResultBean.activity.get() != null){
                        // VIP state picks the dialog variant. When isVip is true the dialog gets
                        // mode 0 and no action; otherwise it gets mode 1 and an action that calls
                        // onSubscribeConfirm.
                        if (SubscribeBusinessHelper.INSTANCE.isVip()) {
                            SubscribeDialogHelper.INSTANCE.showSuccessDialog(subResultBean.activity.get(),"",0,null );
                        } else {
                            SubscribeDialogHelper.INSTANCE.showSuccessDialog(subResultBean.activity.get(),"",1,
                                    new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    SubscribeBusinessHelper.INSTANCE.onSubscribeConfirm();
                                    // Returning null satisfies the Function0<Unit> signature from
                                    // Java.
                                    return null;
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    ErrorReporter.INSTANCE.report(e);
                }
            }
        });

        // A verification failure is reported under the FAIL status. It uses the message, or the
        // PAY_FAIL description when the message is empty, and shows no dialog.
        FUN_MAP.put(SubscribePayStatus.VERIFY_FAIL, new Consumer<SubResultBean>() {
            @Override
            public void accept(SubResultBean subResultBean) {
                try {
                    SubsAnalytics.INSTANCE.reportPayStatus(SubscribePayStatus.FAIL, TextUtils.isEmpty(subResultBean.message) ? SubscribeActionType.PAY_FAIL.getDes() : subResultBean.message,
                            subResultBean.goodsId, subResultBean.goodsName,
                            subResultBean.priceTag, subResultBean.payPrice);
                } catch (Exception e) {
                    ErrorReporter.INSTANCE.report(e);
                }
            }
        });

        FUN_MAP.put(SubscribePayStatus.FAIL, new Consumer<SubResultBean>() {
            @Override
            public void accept(SubResultBean subResultBean) {
                try {
                    // An empty or null message falls back to the PAY_FAIL description. For
                    // example, message "" gives PAY_FAIL.getDes(), while "timeout" is used as is;
                    // the same text goes to both analytics and the dialog.
                    String result = TextUtils.isEmpty(subResultBean.message)?SubscribeActionType.PAY_FAIL.getDes():subResultBean.message;
                    SubsAnalytics.INSTANCE.reportPayStatus(SubscribePayStatus.FAIL, result,
                            subResultBean.goodsId, subResultBean.goodsName,
                            subResultBean.priceTag, subResultBean.payPrice);
                    if(subResultBean.activity != null &&  subResultBean.activity.get() != null){
                        SubscribeDialogHelper.INSTANCE.showFailDialog(subResultBean.activity.get(), result , PayDialogs.Types.INSTANCE.getFailType(), subResultBean.callback);
                    }
                } catch (Exception e) {
                    ErrorReporter.INSTANCE.report(e);
                }
            }
        });
        FUN_MAP.put(SubscribePayStatus.NO_CONNECTED, new Consumer<SubResultBean>() {
            @Override
            public void accept(SubResultBean subResultBean) {
                try {
                    // Same pattern as FAIL, with three differences: the fallback is the
                    // NOT_CONNECTED description, the status is still reported as FAIL, and the
                    // dialog uses the no-connect type.
                    String result = TextUtils.isEmpty(subResultBean.message)?SubscribeActionType.NOT_CONNECTED.getDes():subResultBean.message;
                    SubsAnalytics.INSTANCE.reportPayStatus(SubscribePayStatus.FAIL, result,
                            subResultBean.goodsId, subResultBean.goodsName,
                            subResultBean.priceTag, subResultBean.payPrice);
                    if(subResultBean.activity != null &&  subResultBean.activity.get() != null){
                        SubscribeDialogHelper.INSTANCE.showFailDialog(subResultBean.activity.get(), result, PayDialogs.Types.INSTANCE.getNoConnectType(), subResultBean.callback);
                    }
                } catch (Exception e) {
                    ErrorReporter.INSTANCE.report(e);
                }
            }
        });
        FUN_MAP.put(SubscribePayStatus.CANCEL, new Consumer<SubResultBean>() {
            @Override
            public void accept(SubResultBean subResultBean) {
                try {
                    // Cancel ignores the message entirely. Analytics get the CANCEL description,
                    // and the dialog gets empty text with the fail dialog type.
                    SubsAnalytics.INSTANCE.reportPayStatus(SubscribePayStatus.CANCEL, SubscribeActionType.CANCEL.getDes(),
                            subResultBean.goodsId, subResultBean.goodsName,
                            subResultBean.priceTag, subResultBean.payPrice);
                    if(subResultBean.activity != null &&  subResultBean.activity.get() != null){
                        SubscribeDialogHelper.INSTANCE.showFailDialog(subResultBean.activity.get(), "", PayDialogs.Types.INSTANCE.getFailType(), subResultBean.callback);
                    }
                } catch (Exception e) {
                    ErrorReporter.INSTANCE.report(e);
                }
            }
        });
        FUN_MAP.put(SubscribePayStatus.HAVE_SUBSCRIBED, new Consumer<SubResultBean>() {
            @Override
            public void accept(SubResultBean subResultBean) {
                try {
                    SubsAnalytics.INSTANCE.reportPayStatus(SubscribePayStatus.HAVE_SUBSCRIBED, SubscribeActionType.HAVE_SUBSCRIBED.getDes(),
                            subResultBean.goodsId, subResultBean.goodsName,
                            subResultBean.priceTag, subResultBean.payPrice);
                    if(subResultBean.activity != null &&  subResultBean.activity.get() != null){
                        // The dialog text is read through the current activity from BBHelper,
                        // while the stored activity hosts the dialog.
                        SubscribeDialogHelper.INSTANCE.showFailDialog(subResultBean.activity.get(), BBHelper.getCurActivity().getString(R.string.union_subs_have_subscribed), PayDialogs.Types.INSTANCE.getSubscribedType(), subResultBean.callback);
                    }
                } catch (Exception e) {
                    ErrorReporter.INSTANCE.report(e);
                }
            }
        });
    }
}
