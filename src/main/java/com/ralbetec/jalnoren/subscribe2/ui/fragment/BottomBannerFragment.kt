/*
 * Shows or hides the bottom banner from the helper's config on each loadPlans call. When the buy
 * button is tapped, it hands the current plan and the page's payCallback to SubPayManager. The
 * plan is read at click time, so the page can change it without rebinding anything.
 */
package com.ralbetec.jalnoren.subscribe2.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralbetec.jalnoren.autolayout.extensions.utils.ClickUtils
import com.ralbetec.jalnoren.subscribe2.R
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsLayoutBottomBannerBinding
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe2.manager.SubPayManager

/** The bottom banner from its config (hidden without one); its buy button pays for the selected plan. */
class BottomBannerFragment : BaseFragment<UnionSubsLayoutBottomBannerBinding>() {
    /** The plan selected on the page, set by the page. */
    var plan: SubscribeProductBean? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UnionSubsLayoutBottomBannerBinding.inflate(inflater, container, false)

    override fun bindListeners() {
        mBinding.tvBuy.setOnClickListener {
            // Quick repeat taps on the view are dropped, so one tap starts one payment. The plan
            // may still be null at this point.
            if (!ClickUtils.isFastDoubleClick(it)) SubPayManager.pay(requireActivity(), plan, payCallback)
        }
    }

    override fun loadPlans() {
        val banner = SubscribeBusinessHelper.bottomBanner
        mBinding.root.visibility = if (banner == null) View.GONE else View.VISIBLE
        if (banner == null) return
        mBinding.tvDes.text = banner.introTxt
        val image = banner.image
        // Without an image, the background that was there before stays as it is.
        if (!image.isNullOrEmpty()) SubscribeBusinessHelper.loadImage(mBinding.ivBg, image, R.drawable.union_subs_bg_banner)
    }
}
