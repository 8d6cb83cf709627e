/*
 * Collects string constants for the subscription module: a feedback endpoint path, a category
 * name, remote configuration keys with inner field names for success text, banners, entry sound,
 * benefits and product extras, and Intent extra keys.
 */
package com.ralbetec.jalnoren.subscribe2.bean

/**
 * Description:内部常量
 */
object SubscribeConstants {
    /**
     * SOURCE retention drops the annotation at compile time, so here it only groups the nested
     * endpoint constant.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Url {
        companion object {
            const val VIP_FEEDBACK_ADD = "FeedBack/SetFeedBack"
        }
    }

    const val CATEGORY_OVERSEAS_MEMBER_CENTER = "OverseaMemberCenter"

    const val SUBSCRIBE_DIALOG_SUCCESS_TEXT = "matrix_Pay_Success_Dialog_Text"
    const val SUBSCRIBE_DIALOG_SUCCESS_TEXT_KEY = "describe"

    const val SUBSCRIBE_BANNER_BOTTOM = "matrix_Oversea_Vip_Bottom_Banner"
    const val SUBSCRIBE_BANNER = "matrix_Oversea_Vip_Promotional_Image_Union"
    const val SUBSCRIBE_ENTER_SOUND = "matrix_Oversea_Vip_Enter_Sound_Union"
    const val SUBSCRIBE_ENTER_SOUND_KEY = "sound"
    const val SUBSCRIBE_WELFARE = "matrix_Oversea_Vip_Benefit_Introduction_Union"
    const val SUBSCRIBE_PRODUCT_INFO = "matrix_Oversea_Vip_Product_Extra_Info_Union"

    /**
     * Intent extra keys; the sending and receiving sides must use these same strings.
     */
    const val INTENT_CALLBACK_METHOD = "intent_callback_method"
    const val INTENT_IS_SHOW_REWARD = "intent_is_show_reward"
    const val INTENT_BANNER_PATHS = "intent_banner_paths"


}
