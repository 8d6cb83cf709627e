/*
 * Builds the subscription page. It inflates the layout, binds the host's loading and error views
 * or the module's own, wires the five fragment parts, and listens to SubscribeBusinessHelper's
 * state. render maps each state onto the loading and error views and, on READY, asks each part
 * that has a view to load plans. The enter sound starts in onCreate and is stopped in onDestroy,
 * and the host is told the flow ended only when the activity really finishes.
 */
package com.ralbetec.jalnoren.subscribe2.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.ralbetec.jalnoren.subscribe2.R
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeErrorView
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeLoadingView
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeConstants
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsActivityMainBinding
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeBusinessHelper.PageState
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeDialogHelper
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeNetHelper
import com.ralbetec.jalnoren.subscribe2.ui.fragment.BaseFragment
import com.ralbetec.jalnoren.subscribe2.ui.fragment.BottomBannerFragment
import com.ralbetec.jalnoren.subscribe2.ui.widget.SubscribeBaseLoadingView
import com.ralbetec.jalnoren.subscribe2.ui.widget.SubscribeErrorLayout
import io.reactivex.functions.Consumer

/**
 * The subscription page: close button, loading and error views (the host's, else the module's), and
 * the parts in fragments that show the page data whenever it changes. A paid plan is reported to the
 * game through the callback named by the intent_callback_method extra.
 */
class UnionScribeActivity : FragmentActivity() {
    private lateinit var binding: UnionSubsActivityMainBinding
    private lateinit var loadingView: ISubscribeLoadingView
    private lateinit var errorView: ISubscribeErrorView
    private lateinit var parts: List<BaseFragment<*>>
    private var enterSoundId: Int? = null
    /**
     * Kept in a field so that onDestroy removes the same instance it added; a new lambda would not
     * match.
     */
    private val stateListener: (PageState) -> Unit = { render(it) }

    /**
     * The game callback runs only for a paid plan, and only when the intent names a method.
     */
    private val payCallback = Consumer<Boolean> { paid ->
        val method = intent.getStringExtra(SubscribeConstants.INTENT_CALLBACK_METHOD)
        if (paid && method != null) SubscribeBusinessHelper.gameCallback(method, "success")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UnionSubsActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val ui = SubscribeDialogHelper.ui
        ui?.background()?.let(binding.root::setBackgroundResource)
        binding.ivClose.setOnClickListener { finish() }

        // The host's loading view is used when it gives one; otherwise the stub inflates the
        // module's own.
        loadingView = ui?.bindLoadingView(binding.root) ?: binding.stubBaseLoading.inflate() as SubscribeBaseLoadingView
        loadingView.setOnCloseClick { finish() }
        errorView = ui?.bindErrorView(binding.root)
            ?: SubscribeErrorLayout(this).also { binding.root.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        // Starts hidden; render shows it only for NO_NET or EMPTY.
        errorView.hideLayout()
        // Retry reloads the data, and the outcome comes back through stateListener.
        errorView.setOnRetry { SubscribeBusinessHelper.initialize() }
        errorView.setBackOnClick { finish() }

        // Order matters: index 2 is taken as the plans part and the last entry as the bottom
        // banner, so this list must keep those ids in those places.
        parts = listOf(R.id.fcBanner, R.id.fcIntro, R.id.fcPlans, R.id.fcBottom, R.id.fcBottomBanner)
            .map { supportFragmentManager.findFragmentById(it) as BaseFragment<*> }
        parts.forEach { it.setPayCallback(payCallback) }
        val bottomBanner = parts.last() as BottomBannerFragment
        parts[2].setOnPlanSelected { plan -> bottomBanner.plan = plan }

        SubscribeBusinessHelper.enterSound?.let { enterSoundId = SubscribeNetHelper.playSound(it) }
        // Listens before loading so the first change is heard; with cached products the current
        // state is drawn at once instead of loading again.
        SubscribeBusinessHelper.addStateListener(stateListener)
        if (SubscribeBusinessHelper.hasProductCache()) render(SubscribeBusinessHelper.state)
        else SubscribeBusinessHelper.initialize()
    }

    private fun render(state: PageState) {
        if (state == PageState.LOADING) loadingView.showLoading() else loadingView.hideLoading()
        when (state) {
            PageState.NO_NET -> errorView.showNoNet()
            PageState.EMPTY -> errorView.showEmpty()
            else -> errorView.hideLayout()
        }
        // Parts whose view is not yet created are skipped.
        if (state == PageState.READY) parts.filter { it.view != null }.forEach { it.loadPlans() }
    }

    override fun onDestroy() {
        SubscribeBusinessHelper.removeStateListener(stateListener)
        enterSoundId?.let(SubscribeNetHelper::stopSound)
        // Skipped when the activity is only being recreated, so the host hears the end of the flow
        // once.
        if (isFinishing) SubscribeBusinessHelper.finishSubscribe()
        super.onDestroy()
    }
}
