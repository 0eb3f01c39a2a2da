/*
 * Exposes postMessage to a WebView's JavaScript and forwards each message string to
 * onReceiveResult.
 */
package com.sohu.focus.customerfollowup.login

import android.webkit.JavascriptInterface

class JsBridge(val onReceiveResult: (data: String) -> Unit) {
    @JavascriptInterface
    fun postMessage(data: String) {
        onReceiveResult.invoke(data)
    }
}
