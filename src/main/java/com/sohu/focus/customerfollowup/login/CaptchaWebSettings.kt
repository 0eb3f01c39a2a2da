/*
 * Sets the captcha WebView's settings: JavaScript on, a wide viewport with the page fitted to the
 * screen, and no caching.
 */
package com.sohu.focus.customerfollowup.login

import android.webkit.WebSettings

object CaptchaWebSettings: Function1<WebSettings?, Unit> {
    override fun invoke(settings: WebSettings?) {
        // A null settings object leaves everything unchanged.
        settings?.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            builtInZoomControls = true
            displayZoomControls = true
            javaScriptCanOpenWindowsAutomatically = true
            // With LOAD_NO_CACHE, each load skips the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }
}
