/*
 * Stateless helpers shared across the app. downloadFile works out a target path with
 * getDownloadFilePath. It skips the network when that file already exists and otherwise reports
 * progress text through onStatus. Both layout helpers reuse the view's params, or create
 * wrap-content MarginLayoutParams, and assign them back at the end. One takes auto-layout units
 * and the other raw pixels. showVerify wraps the verify builder so callers get plain success and
 * fail lambdas.
 */
package com.jalnoren.utils

import android.app.Activity
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.jalnoren.baseservice.R
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.verify.base.IVerifyForm
import com.ralbetec.jalnoren.verify.base.VerifyManager
import com.superdo.magina.autolayout.util.LayoutUtil

object BBCommonHelp {

    /**
     * 获取下载文件的保存路径
     */
    fun getDownloadFilePath(filePathTag: String, url: String?): String {
        // Builds the self path, then the tag, then what StringUtil.getFileName takes from the URL,
        // joined by "/"; a null or empty URL gives "".
        return if (url.isNullOrEmpty()) {
            ""
        } else PathUtil.getSelfPath() + "/" + filePathTag + "/" + StringUtil.getFileName(url)
    }

    /**
     * False uses GONE, not INVISIBLE, so the view also gives up its space; a null view is ignored.
     */
    fun setVisibility(view: View?, isV: Boolean) {
        if (view != null) {
            if (isV) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }


    /**
     * 播放无网络提示
     */
    fun playNoNet() {
        ToastUtil.showToastShort(R.string.net_error)
        SoundUtil.get().playEffect(R.raw.no_net)
    }


    /**
     * 下载文件
     */
    fun downloadFile(
        filePathTag: String,
        url: String?,
        downHint: String,
        onFinish: ((String) -> Unit)? = null,
        onStatus: ((String) -> Unit)? = null,
    ) {
        // The start message always goes out first. An empty URL finishes with "", and an existing
        // file finishes at once with its path.
        onStatus?.invoke("$downHint 开始下载")
        if (url.isNullOrEmpty()) {
            onStatus?.invoke("$downHint 地址为空")
            onFinish?.invoke("")
            return
        }
        val downloadFilePath = getDownloadFilePath(filePathTag, url)
        onStatus?.invoke("$downHint 文件地址: $downloadFilePath")
        //文件存在
        if (BBFileUtil.checkFile(downloadFilePath)) {
            onStatus?.invoke("$downHint 文件已存在")
            onFinish?.invoke(downloadFilePath)
            return
        }
        //文件不存在
        DownloadManager.download(url, downloadFilePath,
            object : FileDownloadCallback {
                override fun onSuccess(filePath: String) {
                    onStatus?.invoke("$downHint 下载进度：100%")
                    onStatus?.invoke("$downHint 下载完毕 :$downloadFilePath")
                    onFinish?.invoke(downloadFilePath)
                }

                // onFinish gets the same path on failure as on success, so a caller that needs to
                // know whether the file arrived must check the file itself.
                override fun onFailure(message: String) {
                    onStatus?.invoke("$downHint 下载失败! message=$message")
                    onFinish?.invoke(downloadFilePath)
                }

                override fun onProgress(progress: Int) {
                    onStatus?.invoke("$downHint 下载进度：${progress}%")
                }

            }
        )
    }


    /**
     * 是vip订阅返回true，否则返回false
     */
    fun isSubScribeSku(sku: String?): Boolean {
        // A null or empty SKU returns false here, so the !! below only asserts what this check
        // proved.
        if (TextUtils.isEmpty(sku)) {
            return false
        }
        // Either marker may appear anywhere in the SKU: "monthly_subscribe_vip_1" returns true.
        if (sku!!.contains("subscribe_vip")) {
            return true
        }
        if (sku.contains("babybusplus_")) {
            return true
        }
        return false
    }

    /**
     * 按自动布局单位适配宽高、外边距和内边距
     */
    fun adapterViewForAutoLayout(
        v: View, width: Float, height: Float,
        margin: RectF? = null, padding: RectF? = null
    ) {
        // Existing params are edited in place; a new MarginLayoutParams is made only when the view
        // has none yet.
        var layoutParams = v.layoutParams ?: ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Positive sizes go through getUnitSize. Otherwise only -1 and -2 (MATCH_PARENT,
        // WRAP_CONTENT) are applied after truncation, so -1.5f counts as -1, and 0 or other
        // negatives leave the width unchanged.
        if (width > 0) {
            layoutParams.width = LayoutUtil.getUnitSize(width).toInt()
        } else {
            when (width.toInt()) {
                ViewGroup.LayoutParams.MATCH_PARENT -> layoutParams.width =
                    ViewGroup.LayoutParams.MATCH_PARENT
                ViewGroup.LayoutParams.WRAP_CONTENT -> layoutParams.width =
                    ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        if (height > 0) {
            layoutParams.height = LayoutUtil.getUnitSize(height).toInt()
        } else {
            when (height.toInt()) {
                ViewGroup.LayoutParams.MATCH_PARENT -> layoutParams.height =
                    ViewGroup.LayoutParams.MATCH_PARENT
                ViewGroup.LayoutParams.WRAP_CONTENT -> layoutParams.height =
                    ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Margins need MarginLayoutParams; with plain params taken from the view, the margin
        // argument is ignored.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            if (margin != null) {
                layoutParams.setMargins(
                    LayoutUtil.getUnitSize(margin.left).toInt(),
                    LayoutUtil.getUnitSize(margin.top).toInt(),
                    LayoutUtil.getUnitSize(margin.right).toInt(),
                    LayoutUtil.getUnitSize(margin.bottom).toInt()
                )
            }
        }
        if (padding != null) {
            v.setPadding(
                LayoutUtil.getUnitSize(padding.left).toInt(),
                LayoutUtil.getUnitSize(padding.top).toInt(),
                LayoutUtil.getUnitSize(padding.right).toInt(),
                LayoutUtil.getUnitSize(padding.bottom).toInt()
            )
        }
        // Assigning the params back makes the view request a new layout, so these edits take
        // effect.
        v.layoutParams = layoutParams
    }

    /**
     * 直接使用传入的像素值设置宽高、外边距和内边距
     */
    fun adapterViewMarginPadding(
        v: View, width: Float, height: Float,
        margin: RectF? = null, padding: RectF? = null
    ) {
        var layoutParams = v.layoutParams ?: ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Here 0 means keep the current size. Any other value is used as pixels after truncation,
        // so -1f gives MATCH_PARENT and 12.7f gives 12.
        if (width != 0f) {
            layoutParams.width = width.toInt()
        }
        if (height != 0f) {
            layoutParams.height = height.toInt()
        }
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            if (margin != null) {
                layoutParams.setMargins(
                    margin.left.toInt(),
                    margin.top.toInt(),
                    margin.right.toInt(),
                    margin.bottom.toInt()
                )
            }
        }
        if (padding != null) {
            v.setPadding(
                padding.left.toInt(),
                padding.top.toInt(),
                padding.right.toInt(),
                padding.bottom.toInt()
            )
        }
        v.layoutParams = layoutParams
    }


    /**
     * The listeners are attached first, then build can adjust the builder, and only then is it
     * shown. fail receives the listener's isFirstVerify flag.
     */
    fun showVerify(
        act: Activity,
        success: ((vip: Boolean) -> Unit)? = null,
        fail: ((vip: Boolean) -> Unit)? = null,
        build: ((IVerifyForm.Builder) -> Unit)? = null
    ) {
        val builder = VerifyManager.verify()
        builder.addSuccessListener { vip -> success?.invoke(vip) }
            .addFailListener { isFirstVerify -> fail?.invoke(isFirstVerify) }
        build?.invoke(builder)
        builder.show(act)
    }


}
