package com.ralbetec.jalnoren.subscribe2.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductBean
import io.reactivex.functions.Consumer

/**
 * A part of the subscription page: builds its binding, then initState, bindListeners and loadPlans
 * once its view exists. The page calls loadPlans again whenever its data changes, and hands every
 * part the callback of a finished payment (payCallback).
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    protected lateinit var mBinding: VB

    /**
     * Null until the page calls setPayCallback. Parts pass it on as it is.
     */
    @JvmField
    protected var payCallback: Consumer<Boolean>? = null

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = createBinding(inflater, container)
        return mBinding.root
    }

    /**
     * The hooks run in this order on every new view: state first, then listeners, then data. This
     * lets loadPlans rely on both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initState()
        bindListeners()
        // loadPlans runs here and again on every later data change, so it must cope with repeated
        // calls on the same view.
        loadPlans()
    }

    protected open fun initState() {}

    protected open fun bindListeners() {}

    /** Told the plan the user has selected; only the plans part reports selections. */
    open fun setOnPlanSelected(onPlanSelected: Consumer<SubscribeProductBean>) {}

    /** Shows the page data as it is now. */
    open fun loadPlans() {}

    fun setPayCallback(callback: Consumer<Boolean>?) {
        payCallback = callback
    }
}
