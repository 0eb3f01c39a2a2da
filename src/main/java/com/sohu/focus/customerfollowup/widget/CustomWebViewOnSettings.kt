/*
 * A default settings callback that does nothing, so the WebSettings keep the values they already
 * have.
 */
package com.sohu.focus.customerfollowup.widget

import android.webkit.WebSettings

/**
 * CustomWebView 默认设置回调，不额外改变状态。
 */
object CustomWebViewOnSettings : (WebSettings?) -> Unit {
    override fun invoke(settings: WebSettings?) {
        // 默认不覆盖 WebSettings。
    }
}
