/*
 * Passes a back press to the callback along with whichever WebView the shared reference holds.
 */
package com.sohu.focus.customerfollowup.widget

import android.webkit.WebView
import kotlin.jvm.internal.Ref

/**
 * CustomWebView 返回键动作，将当前持有的 WebView 交给返回回调。
 */
class CustomWebViewBackAction(
    private val onBack: (WebView?) -> Unit,
    private val webView: Ref.ObjectRef<WebView?>
) {
    operator fun invoke() {
        // The reference is read at call time, so the callback may receive null.
        onBack(webView.element)
    }
}
