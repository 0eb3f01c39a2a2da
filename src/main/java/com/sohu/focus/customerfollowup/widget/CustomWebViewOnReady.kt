/*
 * A default ready callback that does nothing; the given WebView is left untouched.
 */
package com.sohu.focus.customerfollowup.widget

import android.webkit.WebView

/**
 * CustomWebView 默认就绪回调，不额外改变状态。
 */
object CustomWebViewOnReady : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        // 默认不做任何处理。
    }
}
