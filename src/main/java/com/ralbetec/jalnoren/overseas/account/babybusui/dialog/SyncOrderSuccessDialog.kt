/*
 * Shows the in-app orders that were synced as a vertical RecyclerView list, with a confirm button
 * that plays a click sound and closes the dialog. It reports app-state events when created and on
 * every dismissal. The constructor's list is handed to the adapter once, in onCreate.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.dialog

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.ralbetec.jalnoren.overseas.account.babybusui.adapter.PurchasedItemDialogAdapter
import com.ralbetec.jalnoren.overseas.account.babybusui.databinding.AccountOverseasDialogSyncOrderSuccessBinding
import com.ralbetec.jalnoren.overseas.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * 同步购买商品列表
 */
class SyncOrderSuccessDialog(
    context: Context,
    private val inAppOrderList: List<InAppOrderBean>
) : BaseDialog(context) {

    private val binding = AccountOverseasDialogSyncOrderSuccessBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("同步成功弹窗展示")
        setContentView(binding.root)
        binding.tvConfirm.apply {
            background = DrawableUtil.createConformDrawable()
            setOnClickListener {
                BBSoundUtil.get().playClickSound()
                dismiss()
            }
        }
        binding.rvPurchased.apply {
            // The dialog's context is named explicitly, because inside apply a bare context would
            // resolve to the RecyclerView's.
            val layoutManager = LinearLayoutManager(this@SyncOrderSuccessDialog.context, LinearLayoutManager.VERTICAL, false)
            this.layoutManager = layoutManager
            val itemAdapter = PurchasedItemDialogAdapter()
            adapter = itemAdapter
            // The list is set after the adapter is attached; an empty list just renders no rows.
            itemAdapter.setData(inAppOrderList)
        }
    }

    override fun dismiss() {
        // Reported after the base dismissal, so closing by the confirm button or any other path is
        // logged.
        super.dismiss()
        AnalysisBusiness.reportAppState("同步成功弹窗关闭")
    }

}
