/*
 * Front door of the subscription module. Its setters hand each integration implementation to the
 * matching helper and return the object so calls can be chained. build marks the module as
 * initialised and starts loading config. toSubscribe and restorePurchases register payment
 * observers on SubscribePayHelper before they act, and all shared state lives in the helpers
 * except the init flag that hasInit reports. toSubscribe records an entry click, watches for a
 * successful payment to set the subscribed flag, and then opens UnionScribeActivity.
 */
package com.ralbetec.jalnoren.subscribe2.manager

import android.app.Activity
import android.content.Intent
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.baseservice.module.IConfigManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener
import com.ralbetec.jalnoren.subscribe2.analysis.SubsAnalytics
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeEvent
import com.ralbetec.jalnoren.subscribe2.api.ISubscribePay
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeRewardVideo
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeSound
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeUi
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeWebAgreement
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeConstants
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeWelfareBean
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeDialogHelper
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeEventHelper
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeNetHelper
import com.ralbetec.jalnoren.subscribe2.helper.SubscribePayHelper
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeRewardVideoHelper
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeWebAgreementHelper
import com.ralbetec.jalnoren.subscribe2.ui.activity.UnionScribeActivity
import com.ralbetec.jalnoren.subscribe2.ui.dialog.PayDialogs
import com.ralbetec.jalnoren.subscribe2.util.ErrorReporter
import com.ralbetec.jalnoren.subscribe2.util.ScreenScaleHelper

/**
 * SubscribeManager
 * <p>
 * 订阅入口类
 */
object SubscribeManager {
    /**
     * Log tag passed to ErrorReporter when restorePurchases receives a payment status.
     */
    private const val TAG = "SubscribeManager"

    /**
     * 是否初始化
     */
    private var hasInit: Boolean = false

    /**
     * Sets the init flag before initialising the business helper, then registers a config callback
     * that removes itself after its first result.
     */
    fun build(): SubscribeManager {
        hasInit = true
        SubscribeBusinessHelper.initialize()
        ConfigManager.getInstance().addRequestCallback(object : IConfigManager.RequestCallback {
            // This runs on success and on failure alike, so the member-center category is
            // requested once however the config request ends. Removing the callback stops repeat
            // requests on later results.
            override fun onResult(success: Boolean) {
                ConfigManager.getInstance().requestCategoryData(SubscribeConstants.CATEGORY_OVERSEAS_MEMBER_CENTER, null)
                ConfigManager.getInstance().removeRequestCallback(this)
            }
        })
        return this
    }

    /**
     * 福利信息
     */
    fun getWelfareInfo(): SubscribeWelfareBean? = SubscribeBusinessHelper.getWelfareInfo()

    /**
     * 是否初始化
     */
    fun hasInit(): Boolean = hasInit

    /**
     * 是否有订阅缓存
     */
    fun haveSubscribeProductCache() = SubscribeBusinessHelper.hasProductCache()

    /**
     * 恢复订阅
     */
    fun restorePurchases(activity: Activity) {
        // Each status is logged first. SUCCESS tells the action listener, if one is set, and shows
        // the success dialog with an empty message. FAIL and NO_CONNECTED show their dialogs with
        // errMsg or an empty string, and every other status is ignored.
        SubscribePayHelper.observePay(activity) { status, errMsg ->
            ErrorReporter.log(TAG, status.getDes())
            when (status) {
                SubscribePayStatus.SUCCESS -> {
                    SubscribeBusinessHelper.getActionListener()?.onRestoreSuccess()
                    SubscribeDialogHelper.show(activity, "", PayDialogs.successDialog())
                }
                SubscribePayStatus.FAIL -> SubscribeDialogHelper.show(activity, errMsg ?: "", PayDialogs.failDialog())
                SubscribePayStatus.NO_CONNECTED -> SubscribeDialogHelper.show(activity, errMsg ?: "", PayDialogs.noConnectDialog())
                else -> {}
            }
        }
    }

    /**
     * 业务对接
     */
    fun setBusinessImpl(business: ISubscribeBusiness): SubscribeManager {
        SubscribeBusinessHelper.setImpl(business)
        return this
    }

    /**
     * 事件对接
     */
    fun setEventImpl(event: ISubscribeEvent): SubscribeManager {
        SubscribeEventHelper.setImpl(event)
        return this
    }

    /**
     * 支付对接
     */
    fun setPayImpl(pay: ISubscribePay): SubscribeManager {
        SubscribePayHelper.setImpl(pay)
        return this
    }

    /**
     * 激励视频对接
     */
    fun setRewardVideoImpl(rewardVideo: ISubscribeRewardVideo): SubscribeManager {
        SubscribeRewardVideoHelper.setImpl(rewardVideo)
        return this
    }

    /**
     * 音频对接
     */
    fun setSoundImpl(sound: ISubscribeSound): SubscribeManager {
        SubscribeNetHelper.setImpl(sound)
        return this
    }

    /**
     * 订阅动作回调
     */
    fun setSubscribeActionListener(subscribeActionListener: SubscribeActionListener): SubscribeManager {
        SubscribeBusinessHelper.setActionListener(subscribeActionListener)
        return this
    }

    /**
     * UI 对接
     */
    fun setUiImpl(ui: ISubscribeUi): SubscribeManager {
        SubscribeDialogHelper.setImpl(ui)
        return this
    }

    /**
     * Web协议对接
     */
    fun setWebAgreementImpl(webAgreement: ISubscribeWebAgreement): SubscribeManager {
        SubscribeWebAgreementHelper.setImpl(webAgreement)
        return this
    }

    /**
     * 去订阅
     */
    fun toSubscribe(activity: Activity, bean: SubscribeSourceRouteBean, callbackMethod: String? = null) {
        // The click event is sent before anything else, so it is recorded even if the screen
        // launch later fails.
        SubsAnalytics.sendEntryClickEvent(bean)

        // This observer reacts only to SUCCESS; failures and cancellations leave the subscribed
        // flag untouched.
        SubscribePayHelper.observePay(activity) { status, errMsg ->
            if (status == SubscribePayStatus.SUCCESS) {
                SubscribeBusinessHelper.setSubscribed(true)
            }
        }

        // Screen scaling is adapted before the intent is built and the activity is started.
        ScreenScaleHelper.adapt()
        val intent = Intent(activity, UnionScribeActivity::class.java)
        // The extra is added only when callbackMethod is non-null, so by default the activity
        // receives no extra.
        callbackMethod?.let { intent.putExtra(SubscribeConstants.INTENT_CALLBACK_METHOD, it) }
        activity.startActivity(intent)
    }
}
