/*
 * Launches SimpleWebViewActivity from the given AboutActivity to show the privacy agreement page
 * under a matching title.
 */
package com.sohu.focus.customerfollowup.me

import com.sohu.focus.customerfollowup.webview.SimpleWebViewActivity

internal class OpenPrivacyPolicy(
    private val activity: AboutActivity
) : () -> Unit {

    override fun invoke() {
        SimpleWebViewActivity.start(
            activity,
            "隐私协议",
            "https://h5.app.example/app_privacy.html"
        )
    }
}
