/*
 * Launches SimpleWebViewActivity from the given AboutActivity on a fixed public government page
 * each time it is invoked.
 */
package com.sohu.focus.customerfollowup.me

import com.sohu.focus.customerfollowup.webview.SimpleWebViewActivity

internal class OpenIcpRecord(
    private val activity: AboutActivity
) : () -> Unit {

    override fun invoke() {
        SimpleWebViewActivity.start(
            activity,
            "",
            "https://beian.miit.gov.cn/#/home"
        )
    }
}
