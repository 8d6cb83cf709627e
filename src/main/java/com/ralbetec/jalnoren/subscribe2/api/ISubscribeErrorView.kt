package com.ralbetec.jalnoren.subscribe2.api

import android.view.View

/**
 * Implemented by a host-provided error layout; the module drives its empty, offline and notch
 * states through it.
 */
interface ISubscribeErrorView {
    /**
     * 显示空白数据界面
     */
    fun showEmpty()

    /**
     * 显示断网界面
     */
    fun showNoNet()

    /**
     * 重试按钮点击监听
     */
    fun setOnRetry(clickListener: View.OnClickListener)

    /**
     * 返回按钮监听
     */
    fun setBackOnClick(clickListener: View.OnClickListener)

    /**
     * 整个布局的点击监听
     */
    fun setOnClick(clickListener: View.OnClickListener)

    /**
     * 隐藏布局
     */
    fun hideLayout()

    /**
     * 隐藏返回按钮
     */
    fun hideBackView()

    /**
     * 刘海屏适配
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int)
}
