/*
 * Gathers the active purchase receipts, adds any expired ones, and asks the server through
 * PurchaseBusiness.checkOrder1 whether they are bound to an account. Only an unbound result opens
 * SyncOrderWaringDialog, which is posted through HandlerUtil; bound and error results show
 * nothing. All progress logging goes through checkOrderLog, which writes only in debug builds.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.helper

import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.SyncOrderWaringDialog
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.utils.HandlerUtil

object LoginHelper {

    /**
     * Returns early outside debug builds, so LogManager is never called in release.
     */
    private fun checkOrderLog(content: String) {
        if (!BBHelper.isDebug()) {
            return
        }
        LogManager.log("同步订单检测，$content")
    }

    /**
     * 检测订单是否需要绑定
     * 1、已付费项不为空，并且没有绑定，弹出绑定框
     * 2、已付费项为空，或者已经绑定；不处理
     */
    fun checkOrder(context: Context) {
        checkOrderLog("开始")
        //获取已付费项
        val activityList = AccountManager.getPurchaseBusiness().getActivityReceipts()
        if (activityList.isNullOrEmpty()) {
            checkOrderLog("没有已付费项，不处理")
            //没有激活的订单，不处理
            return
        }
        // Copying into a new list lets the expired receipts be appended without changing the list
        // from getActivityReceipts(). For example, two active and three expired receipts give five
        // to check.
        val checkList = ArrayList<PurchasedBean>(activityList)
        //获取失效项
        val purchaseHistory = AccountManager.getPurchaseBusiness().getHistoryReceipts()
        if (purchaseHistory.isNullOrEmpty()) {
            checkOrderLog("失效订单为空")
        } else {
            checkOrderLog("失效订单数量：${purchaseHistory.size}")
            //有失效订单，一并做绑定检测
            checkList.addAll(purchaseHistory)
        }
        // This separate guard keeps the JSON from being built when checkOrderLog would throw it
        // away.
        if (BBHelper.isDebug()) {
            checkOrderLog("从市场获取订单数据成功:${JsonUtil.toJson(checkList)}")
        }
        checkOrderLog("开始服务器检测")
        PurchaseBusiness.checkOrder1(
            null,
            checkList, object : CheckSyncOrderCallback {
                override fun onNotBind() {
                    //当前订单没有绑定正式账号，弹窗提示绑定
                    checkOrderLog("订单未绑定")
                    // The dialog gets the full checkList, expired receipts included.
                    showSyncWaringDialog(context, checkList)
                }

                // A bound order needs no prompt, so this is left empty.
                override fun onBind() {

                }

                override fun onError(error: ErrorEntity) {
                    checkOrderLog("失败：${error.errMsg}")
                    //检测接口异常，不弹窗提示
                }
            })
    }

    private fun showSyncWaringDialog(context: Context, receiptDataList: List<PurchasedBean>) {
        HandlerUtil.post {
            SyncOrderWaringDialog(context, receiptDataList, false).show()
        }
    }
}
