/*
 * Keeps the host's business hooks and the subscription page's data in one singleton, and publishes
 * a PageState to registered listeners. initialize reads welfare, banners, bottom banner, enter
 * sound and success text from remote config. When there is a network, it then requests VIP
 * packages, wraps each in a product bean with its matching config, and asks the pay helper for
 * store prices. A counter tags each load so that callbacks of a superseded load change nothing.
 * Host calls do nothing until setImpl, except loadImage, which then shows the placeholder.
 */
package com.ralbetec.jalnoren.subscribe2.helper

import android.widget.ImageView
import com.ralbetec.android.account.ordercenter.OrderCenter
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener
import com.ralbetec.jalnoren.subscribe2.R
import com.ralbetec.jalnoren.subscribe2.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeBannerConfigBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeConstants
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductConfigBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeWelfareBean
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeWelfareConfigBean
import com.ralbetec.jalnoren.subscribe2.bean.UnionSubsBottomBannerBean
import com.ralbetec.jalnoren.subscribe2.util.ErrorReporter
import com.ralbetec.jalnoren.utils.NetUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the host's ISubscribeBusiness and the page data: the plans (VIP packages from the order
 * center, each with its product config and, once the store answers, its price details), welfare,
 * banners, bottom banner, enter sound and success text, all from the config category
 * "OverseaMemberCenter" with the host UI's defaults behind them. The page follows state.
 */
object SubscribeBusinessHelper {
    private const val TAG = "SubscribeBusinessHelper"

    /**
     * LOADING while packages are fetched, NO_NET when there is no network at the start, EMPTY when
     * no packages come back, and READY once plans exist (READY is sent again after prices arrive).
     */
    enum class PageState { LOADING, NO_NET, EMPTY, READY }

    @JvmField
    val instance: SubscribeBusinessHelper = this

    private var business: ISubscribeBusiness? = null
    private var actionListener: SubscribeActionListener? = null
    private var subscribed = false
    /**
     * Null when no load has finished, when there was no network, and when the last load found no
     * packages, so hasProductCache is false in each case.
     */
    private var products: List<SubscribeProductBean>? = null
    private var welfare: SubscribeWelfareBean? = null
    /**
     * Copy-on-write, so a listener may add or remove listeners while update is iterating.
     */
    private val stateListeners = CopyOnWriteArrayList<(PageState) -> Unit>()
    /**
     * Raised by each initialize; callbacks compare the id they captured with it and return if a
     * newer load has begun.
     */
    private var loadId = 0

    var isPaySuccess = false
    var banners: List<SubscribeBannerBean>? = null
        private set
    var bottomBanner: UnionSubsBottomBannerBean? = null
        private set
    var enterSound: String? = null
        private set
    var successText: String? = null
        private set
    /**
     * LOADING before any initialize; a caller with cached products renders this value directly.
     */
    var state = PageState.LOADING
        private set

    fun setImpl(business: ISubscribeBusiness) {
        this.business = business
    }

    fun setActionListener(l: SubscribeActionListener) {
        actionListener = l
    }

    fun getActionListener(): SubscribeActionListener? = actionListener

    /** The host hears of a paid plan through the same listener. */
    fun getPayListener(): SubscribeActionListener? = actionListener

    fun setSubscribed(b: Boolean) {
        subscribed = b
    }

    /** A member is a signed-in user, whose purchase already belongs to the account. */
    fun isVip(): Boolean = business?.isLogin() == true

    /** The success dialog's confirm: sign in, so the purchase follows the account. */
    fun onSubscribeConfirm() {
        business?.login()
    }

    fun gameCallback(name: String, callback: String?) {
        business?.gameCallback(name, callback)
    }

    fun finishSubscribe() {
        business?.finishSubscribe()
    }

    fun openVideo(url: String?) {
        business?.openVideoWebView(url)
    }

    /** Through the host's image loader; without one the placeholder resId is shown. */
    fun loadImage(imageView: ImageView, url: String, resId: Int) {
        business?.loadImage(imageView, url, resId) ?: imageView.setImageResource(resId)
    }

    fun getProducts(): List<SubscribeProductBean>? = products

    fun hasProductCache(): Boolean = !products.isNullOrEmpty()

    fun getWelfareInfo(): SubscribeWelfareBean? = welfare

    fun addStateListener(listener: (PageState) -> Unit) {
        stateListeners.add(listener)
    }

    fun removeStateListener(listener: (PageState) -> Unit) {
        stateListeners.remove(listener)
    }

    /** (Re)loads the page data; an answer of an earlier load that comes late is dropped. */
    fun initialize() {
        // For example, the second call captures 2; if a third call runs before the first answer
        // arrives, loadId becomes 3 and the answer for 2 is dropped.
        val id = ++loadId
        welfare = readWelfare()
        banners = readBanners()
        bottomBanner = config(SubscribeConstants.SUBSCRIBE_BANNER_BOTTOM, UnionSubsBottomBannerBean::class.java)
        // The sound config is read as a map, and a value under the key that is not a String gives
        // null.
        enterSound = config(SubscribeConstants.SUBSCRIBE_ENTER_SOUND, Map::class.java)
            ?.get(SubscribeConstants.SUBSCRIBE_ENTER_SOUND_KEY) as? String
        successText = config(SubscribeConstants.SUBSCRIBE_DIALOG_SUCCESS_TEXT, Map::class.java)
            ?.get(SubscribeConstants.SUBSCRIBE_DIALOG_SUCCESS_TEXT_KEY) as? String
        // Without a network the products are cleared, so hasProductCache is false and the next
        // page open loads again.
        if (!NetUtil.isNetActive()) {
            products = null
            return update(PageState.NO_NET)
        }
        // Listeners hear LOADING before the request, so the loading view returns even on a retry
        // after NO_NET or EMPTY.
        update(PageState.LOADING)
        OrderCenter.requestVipPackages { packages ->
            if (id != loadId) return@requestVipPackages
            // A missing or failing product config gives an empty array, so plans are still built,
            // just without configs.
            val configs = config(SubscribeConstants.SUBSCRIBE_PRODUCT_INFO, Array<SubscribeProductConfigBean>::class.java).orEmpty()
            val plans = packages.map { pack ->
                SubscribeProductBean(pack).apply { configs.firstOrNull { it.sku == pack.inAppProductID }?.let(::setProductConfig) }
            }
            // An empty result is stored as null to keep hasProductCache false.
            products = plans.ifEmpty { null }
            update(if (plans.isEmpty()) PageState.EMPTY else PageState.READY)
            // Prices are requested only when plans exist; READY is sent before this, so plans show
            // before their prices.
            if (plans.isNotEmpty()) SubscribePayHelper.getSkuDetail(packages) { status, details ->
                if (id != loadId) return@getSkuDetail
                // On any status but SUCCESS only a log is written; plans keep no store details and
                // no new state is sent.
                if (status != SubscribePayStatus.SUCCESS) return@getSkuDetail ErrorReporter.log(TAG, "no prices: ${status.getDes()}")
                // Details are matched by sku to each plan's package id and set on the same objects
                // held in products; READY is then sent again so listeners redraw with prices.
                plans.forEach { plan -> details.firstOrNull { it.sku == plan.vipPackage?.inAppProductID }?.let(plan::setProductGoogle) }
                update(PageState.READY)
            }
        }
    }

    /**
     * State is set before listeners run, and each listener is called synchronously on the thread
     * that calls update.
     */
    private fun update(newState: PageState) {
        state = newState
        stateListeners.forEach { it(newState) }
    }

    /**
     * Every read uses the overseas member center category with a null default; any exception is
     * reported and treated as an absent value.
     */
    private fun <T> config(key: String, cls: Class<T>): T? = try {
        ConfigManager.getInstance().getConfig(SubscribeConstants.CATEGORY_OVERSEAS_MEMBER_CENTER, key, null, cls)
    } catch (e: Exception) {
        ErrorReporter.report(e)
        null
    }

    /**
     * Remote welfare takes precedence with its image URL and item icons and texts. Otherwise the
     * host UI's icon resources are paired by index with the string array, and an icon past the
     * array's end gets a null desc. Returns null when neither source exists.
     */
    private fun readWelfare(): SubscribeWelfareBean? {
        config(SubscribeConstants.SUBSCRIBE_WELFARE, SubscribeWelfareConfigBean::class.java)?.let { remote ->
            return SubscribeWelfareBean().apply {
                bgImageUrl = remote.bgImage
                items = remote.items?.map { SubscribeWelfareBean.Item().apply { iconUrl = it.icon; desc = it.desc } }
            }
        }
        val ui = SubscribeDialogHelper.ui?.welfare() ?: return null
        val texts = BBHelper.getAppContext().resources.getStringArray(R.array.union_subs_welfare_items)
        return SubscribeWelfareBean().apply {
            bgImage = ui.welfareBg
            items = ui.welFareIconList?.mapIndexed { i, res -> SubscribeWelfareBean.Item().apply { icon = res; desc = texts.getOrNull(i) } }
        }
    }

    private fun readBanners(): List<SubscribeBannerBean>? {
        // Falls back to the host's default banners only when the config or its images list is
        // null; an empty images list gives an empty banner list.
        val remote = config(SubscribeConstants.SUBSCRIBE_BANNER, SubscribeBannerConfigBean::class.java)?.images
            ?: return SubscribeDialogHelper.ui?.banner()?.defaultBanner
        return remote.map { info ->
            SubscribeBannerBean().apply {
                showType = info.showType
                imageUrl = info.image
                // videoUrl is used when present; videoIds is used only when videoUrl is null.
                videoUrl = info.videoUrl ?: info.videoIds
            }
        }
    }
}
