/*
 * Decides where purchase data comes from and reports purchase results to the game. When the
 * "GamePay" module is an IPay it is used; otherwise most calls fall back to
 * GooglePlayPurchasesPao, and SKU details may come from ShopPao instead. Owned purchases from
 * Google Play or the plugin are merged with the account's VIP goods, and account entries override
 * entries with the same SKU. Two timestamp fields throttle the async order queries. On resume, the
 * chain runs from queryPurchasesAsync4Resume to queryHistoryPurchasesAsync4Resume to
 * reportAppState.
 */
package com.jalnoren.managers

import android.text.TextUtils
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.net.observer.BaseObserver
import com.jalnoren.plugins.interfaces.IPay
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.plugins.pao.ShopPao
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.GameCallbackManager
import com.jalnoren.utils.UIUtil
import com.google.gson.Gson
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import org.json.JSONObject
import rx.Observer
import kotlin.math.abs

object JalnorenPayManager {
    const val PURCHASE_RESULT_OK = "1"//支付成功
    const val PURCHASE_RESULT_OWN = "2"//已经拥有商品
    const val PURCHASE_RESULT_VIP = "3"
    const val PURCHASE_RESULT_LIMIT_FREE = "4"
    const val PURCHASE_RESULT_TRY = "5"//试用

    const val PURCHASE_TYPE_FOREVER = "forever"//永久
    const val PURCHASE_TYPE_NONE = "none"//无广告
    const val PURCHASE_TYPE_ONCE = "once"//单次
    const val PURCHASE_TYPE_ONE_DAY = "oneDay"//一天
    const val PURCHASE_TYPE_TIME_LIMIT = "timeLimit"
    const val PURCHASE_TYPE_TIME_UNLOCK = "timeUnlock"

    /**
     * Time of the last query started by queryPurchasesAsync4Resume. The value 0 means no such
     * query has run yet, and it is how the first resume query is recognised.
     */
    private var lastQueryPurchasesAsyncByResume: Long = 0L
    /**
     * Starts at -1, so the first queryPurchasesAsync call is always past the 30-second window.
     */
    private var lastUpdateTime: Long = -1

    /**
     * 获取巴巴支持的内购数据
     */
    private val jalnorenInAppData: List<OwnPurchaseBean>?
        get() {
            // Builds the list from the account's VIP goods list. A null or empty source yields
            // null, not an empty list.
            val list = AccountManager.getData().vipGoodsList
            if (list == null || list.isEmpty()) {
                return null
            }
            val result: MutableList<OwnPurchaseBean> = ArrayList()
            for (bean in list) {
                // Entries without a SKU are skipped because the SKU is the merge key in
                // queryPurchases. If every SKU is null, the result is an empty list rather than
                // null.
                if (bean.sku == null) {
                    continue
                }
                val purchase = OwnPurchaseBean(bean.sku, bean.moduleIDList)
                purchase.name = bean.name
                result.add(purchase)
            }
            return result
        }

    /**
     * 获取google支持的内购数据
     * @param useGP
     */
    private fun getGoogleInAppData(useGP: Boolean = false): List<OwnPurchaseBean>? {
        // If orders are bound to another account, only the plugin is asked, and entries of type
        // "none" are removed. Without an IPay plugin this branch returns null rather than falling
        // back to Google Play.
        return if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount) {
            val iPayment = getPlugin()
            if (iPayment is IPay) {
                // Copies the plugin result into a new ArrayList so the removals below do not touch
                // the plugin's own list.
                val list = ArrayList(iPayment.queryPurchases())
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val ownPurchase = iterator.next()
                    if (ownPurchase.purchaseType == PURCHASE_TYPE_NONE) {
                        iterator.remove()
                    }
                }
                return list
            }
            null
        } else {
            // If useGP is true, the plugin is bypassed. Otherwise the plugin is used when present,
            // with Google Play as the fallback.
            if (useGP) {
                GooglePlayPurchasesPao.queryPurchases()
            } else {
                val iPayment = getPlugin()
                if (iPayment is IPay) {
                    iPayment.queryPurchases()
                } else {
                    GooglePlayPurchasesPao.queryPurchases()
                }
            }
        }
    }

    /**
     * 上报APP状态
     */
    internal fun reportAppState() {
        val extraInfo = HashMap<String, String>(2)
        val aData: List<PurchasedBean>? = GooglePlayPurchasesPao.getActivityReceipts()
        // A null receipt list counts as 0, so both counts are always present in extraInfo.
        val aCount = if (aData == null) 0 else aData.size
        val hData: List<PurchasedBean>? = GooglePlayPurchasesPao.getHistoryReceipts()
        val hCount = if (hData == null) 0 else hData.size
        extraInfo["aCount"] = aCount.toString()
        extraInfo["hCount"] = hCount.toString()
        CrashExtraInfoManager.reportAppState(extraInfo)
        logAccount("订单查询结束" + aCount + "_" + hCount)
    }

    /**
     * 通过支付插件获取商品详情
     */
    internal fun setSkuFromGp(skuList: List<String>) {
        val iPayment = getPlugin()
        // If the module is not an IPay, nothing is requested and no listener is called.
        if (iPayment is IPay) {
            iPayment.getSkuDetails(skuList, SetSkuFromGpListener())
        }
    }

    /**
     * 回调游戏未成功支付
     */
    fun callbackPayFail() {
        GameCallbackManager.gameCallback("CAMERA_CALLBACK_PAY_FAIL", "RESULT", "")
    }


    /**
     * 回调游戏内购成功
     */
    fun callbackPaySucceed(purchaseType: String) {
        val payJson = JSONObject()
        // For example, a "once" purchase sends the payload {"paySType":"once"}.
        payJson.put("paySType", purchaseType)
        GameCallbackManager.gameCallback("CAMERA_CALLBACK_PAY_SUCCEED", "RESULT", payJson.toString())
    }

    /**
     * 根据id生成支付参数
     */
    fun createPayMethodData(id: String): PayMethodData? {
        var payMethodData: PayMethodData? = null
        val iPayment = getPlugin()
        if (iPayment is IPay) {
            payMethodData = iPayment.createPayMethodData(id)
        }
        return payMethodData
    }


    /**
     * The module can be of any type. Each caller checks for IPay before using it.
     */
    fun getPlugin(): Any? {
        return ModuleManager.getModule("GamePay")
    }

    /**
     * 获取付费类型
     */
    fun getPurchaseType(): String {
        // The default type is "oneDay" when the reward config has no rewardType.
        return ConfigManager.getInstance().getConfig("matrix_Overseas_Reward_Config", "rewardType", PURCHASE_TYPE_ONE_DAY, String::class.java)
    }
    fun getPurchaseTypeName(purchaseType: String): String {
        var purchaseTypeName = purchaseType
        // Types with no entry here, such as timeUnlock or an unknown config value, are returned
        // unchanged.
        when (purchaseType) {
            PURCHASE_TYPE_FOREVER -> purchaseTypeName = "永久"
            PURCHASE_TYPE_NONE -> purchaseTypeName = "无广告"
            PURCHASE_TYPE_ONCE -> purchaseTypeName = "单次"
            PURCHASE_TYPE_ONE_DAY -> purchaseTypeName = "一天"
            PURCHASE_TYPE_TIME_LIMIT -> purchaseTypeName = "限时免费"
        }
        return purchaseTypeName
    }

    /**
     * 获取商品的详情
     * @param skuList
     */
    fun getSkuDetails(skuList: List<String>) {
        // A shop source takes priority. Without one, details come from the plugin, and only when
        // the plugin is an IPay.
        if (ShopPao.hasShop()) {
            ShopPao.getSkuDetail(false, GetSkuDetailsListener(skuList))
        } else {
            setSkuFromGp(skuList)
        }
    }

    /**
     * 限时解锁的时间
     */
    fun getUnlockTime(): Long {
        var rewardTime = 10L
        // The default is the string "10", and an empty config value also gives 10.
        val rewardTimeStr = ConfigManager.getInstance().getConfig("matrix_Overseas_Reward_Config", "unlockTime", 10L.toString(), String::class.java)
        if (!TextUtils.isEmpty(rewardTimeStr)) {
            rewardTime = rewardTimeStr.toLong()
        }
        return rewardTime
    }

    /**
     * 打印账户日志
     * @param msg
     */
    fun logAccount(msg: String) {
        LogUtil.addTags("BBAccount").log(msg)
    }

    /**
     * 支付
     * @param data
     */
    fun pay(data: PayMethodData) {
        val iPayment = getPlugin()
        val listener = PayListener()
        // Without an IPay plugin, the payment goes through Google Play with the same listener.
        if (iPayment is IPay) {
            iPayment.pay(data, listener)
        } else {
            GooglePlayPurchasesPao.pay(data, listener)
        }
    }

    /**
     * 查询订单
     * 只有首次查询历史记录
     * @param isFirst
     * @param hasActivityData
     */
    fun queryHistoryPurchasesAsync4Resume(isFirst: Boolean, hasActivityData: Boolean) {
        CrashExtraInfoManager.reportAppState("检测订单4Resume", "历史订单")
        logAccount("请求历史记录开始流程")
        // History is fetched only for the first resume query. Later calls only refresh the
        // reported counts.
        if (!isFirst) {
            logAccount("请求历史记录结束：非第一次或开关关闭")
            reportAppState()
            return
        }
        logAccount("请求历史记录开关通过，开始请求")
        GooglePlayPurchasesPao.getHistoryReceipts(object : BaseObserver<List<PurchasedBean>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                // Both callbacks take the same steps. Receipt data is refreshed only if the first
                // active-order query returned purchases. reportAppState runs afterwards so the
                // counts reflect the finished fetch.
                if (isFirst && hasActivityData) {
                    AccountManager.getPurchaseBusiness().onReceiptDataUpdate()
                }
                reportAppState()
            }

            override fun onNext(t: List<PurchasedBean>) {
                super.onNext(t)
                if (isFirst && hasActivityData) {
                    AccountManager.getPurchaseBusiness().onReceiptDataUpdate()
                }
                reportAppState()
            }
        })
    }

    /**
     * 合并google play下的控制记录
     */
    fun queryPurchases(): List<OwnPurchaseBean> {
        // Uses the plugin when present instead of going straight to Google Play.
        return queryPurchases(false)
    }

    /**
     * 异步请求订单，30秒内不重复请求
     */
    fun queryPurchasesAsync() {
        //防止30秒内连续操作
        if (System.currentTimeMillis() - lastUpdateTime < 30 * 1000) {
            return
        }
        // The timestamp is set before the request, so a failed request also blocks retries for 30
        // seconds.
        lastUpdateTime = System.currentTimeMillis()
        queryPurchasesAsync(object : Observer<List<OwnPurchaseBean?>?> {
            override fun onCompleted() {}
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
            }

            override fun onNext(purchasesList: List<OwnPurchaseBean?>?) {
                if (BBHelper.isDebug()) {
                    BBLogUtil.e(Gson().toJson(purchasesList))
                }
                // Keeps only SKUs that BBCommonHelp.isSubScribeSku accepts. Each one becomes a
                // subscription PurchaseBean below.
                val ownSubSkuList = purchasesList?.map { it?.sku }?.filter { BBCommonHelp.isSubScribeSku(it) }

                val purchaseList: MutableList<PurchaseBean> = ArrayList()

                ownSubSkuList?.forEach {
                    val purchaseBean = PurchaseBean.createSubs(it)
                    purchaseList.add(purchaseBean)

                }
            }
        })
    }

    /**
     * Throttles resume-triggered order checks and then starts the history step with the result.
     */
    fun queryPurchasesAsync4Resume() {
        //防止短时间内连续操作
        val currentTimeMillis = System.currentTimeMillis()
        val isLimitOpen = UIUtil.needLimitMemoryUsage()
        // For example, with the memory limit on, a previous query at 80,000 ms and a call at
        // 100,000 ms differ by 20,000, which is within 30,000, so the call returns. abs also
        // blocks the call if the clock moved backwards by less than the interval.
        val intervalTime = if (isLimitOpen) 30 * 1000 else 60 * 1000
        if (abs(currentTimeMillis - lastQueryPurchasesAsyncByResume) <= intervalTime) {
            return
        }
        // isFirst is true only for the first resume query since lastQueryPurchasesAsyncByResume
        // was last 0.
        val isFirst = lastQueryPurchasesAsyncByResume == 0L
        lastQueryPurchasesAsyncByResume = currentTimeMillis
        CrashExtraInfoManager.reportAppState("检测订单4Resume", "生效订单")
        queryPurchasesAsync(object : BaseObserver<List<OwnPurchaseBean>?>() {
            override fun onNext(t: List<OwnPurchaseBean>?) {
                super.onNext(t)
                if (BBHelper.isDebug()) {
                    BBLogUtil.e(Gson().toJson(t))
                }
                // A non-empty active list lets the first history fetch trigger a receipt-data
                // update.
                queryHistoryPurchasesAsync4Resume(isFirst, t!!.isNotEmpty())
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                // On failure, the history step still runs, but it treats the active data as empty.
                queryHistoryPurchasesAsync4Resume(isFirst, false)
            }
        })
    }

    /**
     * 合并google play下的控制记录
     * @param useGP 是否使用google play 里面查询数据
     */
    fun queryPurchases(useGP: Boolean): List<OwnPurchaseBean> {
        // A LinkedHashMap keyed by SKU keeps first-insertion order, and a later put replaces the
        // value in place. For example, Google entries [A, B] and account entries [B, C] give [A, B
        // (account), C].
        val map = LinkedHashMap<String, OwnPurchaseBean>()
        val googleInAppData = getGoogleInAppData(useGP)
        if (googleInAppData != null && googleInAppData.isNotEmpty()) {
            googleInAppData.forEach {
                map[it.sku] = it
            }
        }
        val jalnorenInAppData = jalnorenInAppData
        if (jalnorenInAppData != null && jalnorenInAppData.isNotEmpty()) {
            jalnorenInAppData.forEach {
                //覆盖gp购买数据
                map[it.sku] = it
            }
        }

        // Returns a new list and never null. It is empty when both sources are null or empty.
        return ArrayList(map.values)
    }

    /**
     * The listener receives the plugin's result when an IPay is present, and Google Play's result
     * otherwise.
     */
    fun queryPurchasesAsync(listener: Observer<in List<OwnPurchaseBean>?>) {
        val iPayment = getPlugin()
        if (iPayment is IPay) {
            iPayment.queryPurchasesAsync(listener)
        } else {
            GooglePlayPurchasesPao.queryPurchasesAsync(listener)
        }
    }

}
