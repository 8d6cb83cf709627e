/*
 * Holds one subscription product with a current and an original pricing phase, and derives display
 * values from them. freeTrial is true when the current phase costs zero micros over P3D or P1W. In
 * that case the period and price getters read originalBilling instead of currentBilling, and
 * isMonth and isYear test the chosen period. getFirstPurchase flags a single current cycle that is
 * not one of the two trial periods.
 */
package com.ralbetec.jalnoren.subscribe2.bean

import android.text.TextUtils

data class SubscribeProductGoogleBean(
    var id: String?,
    val sku: String?,
    var name: String?,
    var desc: String?,

    //次文案
    var offerTags: List<String>?,

    var currentBilling: PricingPhasesBean?,
    var originalBilling: PricingPhasesBean?,

    val moduleIDList: List<String>?
) {


    private fun isQuarter(skuDetail: String): Boolean {
        return if (TextUtils.isEmpty(skuDetail)) {
            false
        } else {
            skuDetail.contains("3M")
        }
    }

    private fun isYear(skuDetail: String): Boolean {
        return if (TextUtils.isEmpty(skuDetail)) {
            false
        } else {
            skuDetail.contains("Y")
        }
    }

    /**
     * 优惠周期的显示，免费试用时，取原价周期
     */
    fun getBillingPeriodDisplay(): String? {
        // Example: a current phase of 0 micros over P1W makes freeTrial true, so the period shown
        // is taken from originalBilling, such as P1M.
        val pricingPhasesBean = if (freeTrial) {
            originalBilling
        } else {
            currentBilling
        }
        return pricingPhasesBean?.billingPeriod
    }

    /**
     * 展示的价格，免费试用时，展示原价
     */
    fun getPriceAmountMicrosDisplay(): Long? {
        val pricingPhasesBean = if (freeTrial) {
            originalBilling
        } else {
            currentBilling
        }
        return pricingPhasesBean?.priceAmountMicros
    }

    fun getPriceTag(): String? {
        return currentBilling?.priceTag
    }

    /**
     * 是月度价格
     */
    fun isMonth(): Boolean? {
        val skuDetail: String? = getBillingPeriodDisplay()
        // Any period containing M matches, so P3M also gives true. The result is null when the
        // chosen phase or its period is null.
        return skuDetail?.contains("M")
    }

    /**
     * 年度价格
     */
    fun isYear(): Boolean? {
        // Gives true for P1Y and null when the chosen phase or its period is null.
        return getBillingPeriodDisplay()?.contains("Y")
    }

    /**
     * 新客 首次订阅
     */
    fun getFirstPurchase(): Boolean {
        val billingCycleCount = currentBilling?.billingCycleCount
        // Example: a count of 1 with P1M gives true, a count of 1 with P3D gives false, and a null
        // count gives false.
        val isFree = (billingCycleCount == 1
                && !isThreeDayFree()
                && !isSevenDayFree())
        return isFree
    }

    /**
     * 是免费试用的商品
     */
    val freeTrial: Boolean
        get() = currentBilling?.priceAmountMicros == 0L
                && (currentBilling?.billingPeriod == "P3D" || currentBilling?.billingPeriod == "P1W")

    /**
     * 是七天的免费商品
     */
    fun isSevenDayFree(): Boolean {
        // Unlike freeTrial, this ignores the price and requires exactly one cycle.
        return (currentBilling?.billingCycleCount == 1
                && currentBilling?.billingPeriod == "P1W")
    }

    /**
     * 是三天的免费商品
     */
    fun isThreeDayFree(): Boolean {
        return (currentBilling?.billingCycleCount == 1
                && currentBilling?.billingPeriod == "P3D")
    }


    /**
     * One pricing phase, which the display getters above read either as currentBilling or as
     * originalBilling.
     */
    data class PricingPhasesBean(
        val price: String? = null,
        val priceTag: String? = null,
        val priceAmountMicros: Long? = null,

        /**
         * 每个优惠周期的次数
         */
        var billingCycleCount: Int? = null,

        /**
         * 优惠周期，类似 P1W P3D P1M P3M P1Y
         */
        var billingPeriod: String? = null,
    )


}
