/*
 * Wires the four links under the plans to their actions. Three open agreement pages through
 * SubscribeWebAgreementHelper, and one starts the restore flow in SubscribeManager, each against
 * the host activity. There is no page data to show, so the base loadPlans does nothing here.
 */
package com.ralbetec.jalnoren.subscribe2.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsFragmentBottomBinding
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeWebAgreementHelper
import com.ralbetec.jalnoren.subscribe2.manager.SubscribeManager

/** The agreement links and the restore entry under the plans. */
class BottomFragment : BaseFragment<UnionSubsFragmentBottomBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UnionSubsFragmentBottomBinding.inflate(inflater, container, false)

    override fun bindListeners() {
        mBinding.tvUseAgreement.setOnClickListener { SubscribeWebAgreementHelper.showUserAgreement(requireActivity()) }
        mBinding.tvPrivacy.setOnClickListener { SubscribeWebAgreementHelper.showPrivacyAgreement(requireActivity()) }
        mBinding.tvRenewal.setOnClickListener { SubscribeWebAgreementHelper.showRenewalAgreement(requireActivity()) }
        // requireActivity() is read at click time, while the fragment is attached.
        mBinding.llRestore.setOnClickListener { SubscribeManager.restorePurchases(requireActivity()) }
    }
}
