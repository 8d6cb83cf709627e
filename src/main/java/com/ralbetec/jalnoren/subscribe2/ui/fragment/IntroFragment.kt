/*
 * Rebuilds the welfare section from the helper on every loadPlans call. If the helper has no
 * welfare info, whatever was shown before stays in place.
 */
package com.ralbetec.jalnoren.subscribe2.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralbetec.jalnoren.subscribe2.R
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsFragmentIntrosBinding
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe2.ui.widget.UnionSubWelfareItemLayout

/** What members get: the welfare background and one row per welfare item. */
class IntroFragment : BaseFragment<UnionSubsFragmentIntrosBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UnionSubsFragmentIntrosBinding.inflate(inflater, container, false)

    override fun loadPlans() {
        val welfare = SubscribeBusinessHelper.getWelfareInfo() ?: return
        val url = welfare.bgImageUrl
        // A background URL takes precedence over the bundled resource. With neither, the image is
        // left as it was.
        if (!url.isNullOrEmpty()) SubscribeBusinessHelper.loadImage(mBinding.ivImage, url, R.drawable.union_subs_bg_banner)
        else welfare.bgImage?.let(mBinding.ivImage::setImageResource)
        // Rows are removed first, so repeated loadPlans calls do not stack duplicate rows.
        mBinding.llWelfareContainer.removeAllViews()
        welfare.items?.forEach { item ->
            val row = UnionSubWelfareItemLayout(requireContext())
            // A missing icon resource is passed as 0, alongside the icon URL and the description.
            row.setData(item.icon ?: 0, item.iconUrl, item.desc)
            mBinding.llWelfareContainer.addView(row)
        }
    }
}
