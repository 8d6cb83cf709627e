package com.ralbetec.jalnoren.subscribe2.helper

import android.app.Activity
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe2.api.ISubscribePay
import com.ralbetec.jalnoren.subscribe2.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.utils.HandlerUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/** Holds the host's ISubscribePay (the store); without one every answer is FAIL. */
object SubscribePayHelper {
    private var pay: ISubscribePay? = null

    fun setImpl(pay: ISubscribePay) {
        this.pay = pay
    }

    fun getSkuDetail(packages: List<VipPackageInfoBean>, result: (SubscribePayStatus, List<SubscribeProductGoogleBean>) -> Unit) {
        // Without a store the answer is FAIL with no details, given synchronously.
        pay?.getSkuDetail(packages, result) ?: result(SubscribePayStatus.FAIL, emptyList())
    }

    /** Asks the store to restore (query) the purchases and hands back the status. */
    fun observePay(activity: Activity, result: (SubscribePayStatus, String?) -> Unit) {
        // Likewise, no store means FAIL with no message.
        val store = pay ?: return result(SubscribePayStatus.FAIL, null)
        store.onRestorePurchases(activity, result)
    }

    /**
     * Pays for payBean. With checkFirst the store is asked canPay first, and any answer but SUCCESS
     * is handed back (with its description) instead of paying.
     */
    fun pay(activity: Activity, payBean: SubscribePayBean, result: (SubscribePayStatus, String?) -> Unit, checkFirst: Boolean) {
        val store = pay ?: return result(SubscribePayStatus.FAIL, null)
        // Without checkFirst the store pays and answers on its own.
        if (!checkFirst) return store.onPay(activity, payBean, result)
        // EmptyCoroutineContext gives no dispatcher, so canPay may resume on any thread; the
        // answer is posted to the main thread before paying.
        suspend { store.canPay(activity, payBean) }.startCoroutine(Continuation(EmptyCoroutineContext) { answer ->
            HandlerUtil.post {
                // A canPay that throws counts as FAIL.
                val status = answer.getOrElse { SubscribePayStatus.FAIL }
                if (status == SubscribePayStatus.SUCCESS) store.onPay(activity, payBean, result) else result(status, status.getDes())
            }
        })
    }
}
