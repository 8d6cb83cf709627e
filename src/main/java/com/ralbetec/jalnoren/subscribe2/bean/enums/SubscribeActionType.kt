/*
 * Lists the user actions in the subscription flow, from dialog buttons through payment outcomes to
 * network errors. Each value carries a Chinese description string that getDes returns.
 */
package com.ralbetec.jalnoren.subscribe2.bean.enums

enum class SubscribeActionType(private val des: String) {
    /**
     * 点击空白
     */
    BLANK("点击空白"),

    /**
     * 点击关闭按钮
     */
    CLOSE("点击关闭按钮"),

    /**
     * 好的按钮
     */
    OK("好的按钮"),

    /**
     * 重试
     */
    RETRY("重试"),

    /**
     * 反馈入口
     */
    FEEDBACK("反馈入口"),

    /**
     * 点击购买按钮
     */
    SUBSCRIBE("点击购买按钮"),

    /**
     * 拉起支付
     */
    START_PAY("拉起支付"),

    /**
     * 支付成功
     */
    PAY_SUCCESS("支付成功"),

    /**
     * 支付失败
     */
    PAY_FAIL("支付失败"),

    /**
     * 网络异常
     */
    NOT_NET("网络异常"),

    /**
     * 未连接到服务器
     */
    NOT_CONNECTED("未连接到服务器"),

    /**
     * 用户取消支付
     */
    CANCEL("用户取消支付"),

    /**
     * 套餐重复购买
     */
    HAVE_SUBSCRIBED("套餐重复购买"),

    /**
     * 下次再说
     */
    NEXT_TIME("下次再说"),

    /**
     * 登录按钮
     */
    LOGIN("登录按钮");

    /**
     * Returns the description passed to the constructor, which is otherwise private to the enum.
     */
    fun getDes() = des
}
