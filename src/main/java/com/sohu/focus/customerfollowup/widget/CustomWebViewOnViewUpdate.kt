/*
 * A default view-update callback that does nothing; the given WebView, which may be null, is
 * untouched.
 */
package com.sohu.focus.customerfollowup.widget

import android.webkit.WebView

/**
 * CustomWebView 默认视图更新，不额外改变状态。
 */
object CustomWebViewOnViewUpdate : (WebView?) -> Unit {
    override fun invoke(view: WebView?) {
        // 默认不做任何处理。
    }
}
