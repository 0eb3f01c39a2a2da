/*
 * Makes the captcha WebView background transparent and exposes a JsBridge that wraps a
 * CaptchaReceiver built from onReceiveCaptcha.
 */
package com.sohu.focus.customerfollowup.login

import android.graphics.Color
import android.webkit.WebView

class CaptchaWebViewSetup(
    private val onReceiveCaptcha: (String) -> Unit
): Function1<WebView?, Unit> {
    override fun invoke(view: WebView?) {
        println("设置BRIDGE")
        // 设置背景透明
        view?.setBackgroundColor(Color.TRANSPARENT)
        // Each step is skipped when view is null.
        view?.background?.alpha = 0
        // 注入JS接口
        view?.addJavascriptInterface(
            JsBridge(CaptchaReceiver(onReceiveCaptcha)),
            "jsBridge"
        )
    }
}
