/*
 * Shows an error or empty state: an icon, a hint text, an underlined retry link and a back button,
 * all inflated through a view binding. showEmpty and showNoNet set the icon and text, show the
 * retry link and make the whole layout visible, while hideLayout hides it again. Click listeners
 * for retry, back and the whole layout are handed on to the bound views.
 */
package com.ralbetec.jalnoren.subscribe2.ui.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.subscribe2.R
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeErrorView
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsLayoutErrorBinding
import com.superdo.magina.autolayout.util.LayoutUtil

class SubscribeErrorLayout : RelativeLayout, ISubscribeErrorView {

    private lateinit var binding: UnionSubsLayoutErrorBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = UnionSubsLayoutErrorBinding.inflate(LayoutInflater.from(context), this, true)
        // Assigning flags replaces every paint flag the view already had, so anti-aliasing has to
        // be switched back on in the next line.
        binding.retry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.retry.paint.isAntiAlias = true
    }

    override fun hideBackView() {
        binding.ivBack.visibility = View.GONE
    }

    override fun hideLayout() {
        visibility = View.GONE
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        // A zero inset falls back to 20, so left 0 and right 48 pass 20f and 48f for the back
        // button.
        LayoutUtil.adapterView4RL(binding.ivBack, 0f, 0f, if (left == 0) 20f else left.toFloat(), 0f, if (right == 0) 20f else right.toFloat(), 0f)
    }

    override fun setBackOnClick(clickListener: View.OnClickListener) {
        // Setting a back listener also makes the button visible again, which undoes hideBackView.
        binding.ivBack.visibility = View.VISIBLE
        binding.ivBack.setOnClickListener(clickListener)
    }

    override fun setOnClick(clickListener: View.OnClickListener) {
        setOnClickListener(clickListener)
    }

    override fun setOnRetry(clickListener: View.OnClickListener) {
        binding.retry.setOnClickListener(clickListener)
    }

    override fun showEmpty() {
        binding.iconState.setImageResource(R.drawable.union_subs_ic_error)
        binding.hintText.text = resources.getString(R.string.union_subs_record_empty)
        binding.retry.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    override fun showNoNet() {
        binding.iconState.setImageResource(R.drawable.union_subs_ic_network_error)
        binding.hintText.text = resources.getString(R.string.union_subs_net_error)
        binding.retry.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }
}
