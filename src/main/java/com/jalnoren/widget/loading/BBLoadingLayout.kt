/*
 * Writes debug log lines under the tag "BBLoadingLayout".
 */
package com.jalnoren.widget.loading

import com.jalnoren.utils.BBLogUtil

class BBLoadingLayout {
    companion object {
        fun showLog(msg: String) {
            BBLogUtil.d("BBLoadingLayout", msg)
        }
    }
}
