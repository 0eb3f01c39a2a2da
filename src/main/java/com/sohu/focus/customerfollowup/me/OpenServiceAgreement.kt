/*
 * Launches SimpleWebViewActivity from the given AboutActivity to show the service agreement page
 * under a matching title on each call.
 */
package com.sohu.focus.customerfollowup.me

import com.sohu.focus.customerfollowup.webview.SimpleWebViewActivity

internal class OpenServiceAgreement(
    private val activity: AboutActivity
) : () -> Unit {

    override fun invoke() {
        SimpleWebViewActivity.start(
            activity,
            "服务协议",
            "https://h5.app.example/app_protocol.html"
        )
    }
}
