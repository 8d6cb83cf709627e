/*
 * Fills a ViewPager2 with the helper's banner list and keeps the indicator on the selected page.
 * BaseFragment runs bindListeners before loadPlans, so the page callback is registered before any
 * adapter is set. Each later loadPlans call swaps in a new adapter only when the helper returns a
 * different list instance. Clicking a banner opens its video, and only video banners react to a
 * click.
 */
package com.ralbetec.jalnoren.subscribe2.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ralbetec.jalnoren.subscribe2.R
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsFragmentBannerBinding
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsLayoutItemBannerBinding
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeBusinessHelper

/** The banners at the top of the page, one page each, with the indicator following the pager. */
class BannerFragment : BaseFragment<UnionSubsFragmentBannerBinding>() {
    /**
     * The list last shown, kept so that a repeated loadPlans call with the same instance leaves
     * the pager and its current page untouched.
     */
    private var shown: List<SubscribeBannerBean>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UnionSubsFragmentBannerBinding.inflate(inflater, container, false)

    override fun bindListeners() {
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = mBinding.bannerIndicator.onPageSelected(position)
        })
    }

    override fun loadPlans() {
        val banners = SubscribeBusinessHelper.banners.orEmpty()
        // The comparison is by identity, not equality, so a new list with equal contents still
        // rebuilds the adapter.
        if (banners === shown) return
        shown = banners
        mBinding.root.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
        mBinding.viewPager.adapter = BannerAdapter(banners)
        // The indicator is reset to page 0 together with the new adapter. With no banners it gets
        // a count of 0 while the root is hidden.
        mBinding.bannerIndicator.updateData(banners.size, 0)
    }

    private class BannerHolder(val binding: UnionSubsLayoutItemBannerBinding) : RecyclerView.ViewHolder(binding.root)

    private class BannerAdapter(private val banners: List<SubscribeBannerBean>) : RecyclerView.Adapter<BannerHolder>() {
        override fun getItemCount() = banners.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BannerHolder(UnionSubsLayoutItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BannerHolder, position: Int) {
            val banner = banners[position]
            val image = holder.binding.ivImage
            val url = banner.imageUrl
            // Without an image URL the bean's own drawable is shown. With a URL, the helper loads
            // it with the banner background as the placeholder.
            if (url.isNullOrEmpty()) image.setImageDrawable(banner.defaultImage)
            else SubscribeBusinessHelper.loadImage(image, url, R.drawable.union_subs_bg_banner)
            holder.binding.ivVideo.visibility = if (banner.isVideoType) View.VISIBLE else View.GONE
            // The listener is set on every bind, so a recycled holder always carries the click of
            // the banner now bound to it. Banners that are not videos do nothing when clicked.
            holder.binding.root.setOnClickListener { if (banner.isVideoType) SubscribeBusinessHelper.openVideo(banner.videoUrl) }
        }
    }
}
