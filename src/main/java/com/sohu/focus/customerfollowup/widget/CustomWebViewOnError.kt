/*
 * A default error callback that does nothing; every error, including null, is ignored.
 */
package com.sohu.focus.customerfollowup.widget

import android.webkit.WebResourceError

/**
 * CustomWebView 默认错误回调，不额外改变状态。
 */
object CustomWebViewOnError : (WebResourceError?) -> Unit {
    override fun invoke(error: WebResourceError?) {
        // 默认不做任何处理。
    }
}
