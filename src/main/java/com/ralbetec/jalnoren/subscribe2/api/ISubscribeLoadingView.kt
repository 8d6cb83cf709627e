/*
 * Controls a loading layout; setOnCloseClick has an empty default body, so overriding it is
 * optional.
 */
package com.ralbetec.jalnoren.subscribe2.api

import android.view.View

interface ISubscribeLoadingView {
    /**
     * 显示Loading动画布局
     */
    fun showLoading()

    /**
     * 隐藏Loading动画布局
     */
    fun hideLoading()

    /**
     * 关闭按钮监听
     */
    fun setOnCloseClick(clickListener: View.OnClickListener) {

    }
}
