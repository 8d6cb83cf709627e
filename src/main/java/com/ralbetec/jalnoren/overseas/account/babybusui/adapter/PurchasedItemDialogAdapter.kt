/*
 * Shows InAppOrderBean orders in a RecyclerView, each row a vertical LinearLayout built in code
 * with a white name over a light-grey product id. setData replaces the whole list, and binding
 * fills a recycled row's two texts by position.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.overseas.account.base.bean.InAppOrderBean

/**
 * The synced purchases: one row per order with its name and product id.
 */
class PurchasedItemDialogAdapter : RecyclerView.Adapter<PurchasedItemDialogAdapter.Holder>() {
    /**
     * The adapter's own copy: later changes to the caller's list show only after another setData.
     */
    private val data = ArrayList<InAppOrderBean>()

    class Holder(val row: LinearLayout, val name: TextView, val productId: TextView) : RecyclerView.ViewHolder(row)

    fun setData(list: List<InAppOrderBean>) {
        // The whole list is replaced, so every row is redrawn at once rather than reporting finer
        // changes.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val name = TextView(parent.context).apply { setTextColor(Color.WHITE); textSize = 16f }
        val productId = TextView(parent.context).apply { setTextColor(Color.LTGRAY); textSize = 12f }
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // Padding is in raw pixels, 8 above and below.
            setPadding(0, 8, 0, 8)
            addView(name)
            addView(productId)
        }
        return Holder(row, name, productId)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // position stays below data.size because getItemCount reports that size.
        holder.name.text = data[position].orderName
        holder.productId.text = data[position].productId
    }

    override fun getItemCount(): Int = data.size
}
