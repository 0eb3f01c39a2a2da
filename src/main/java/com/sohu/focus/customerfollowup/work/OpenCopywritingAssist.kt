/*
 * Opens a WebView with a fixed title on the fragment's copywritingAssist URL, read each time
 * invoke runs, from its attached activity.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.webview.WebViewActivity
import kotlin.Unit

internal class OpenCopywritingAssist(private val fragment: WorkFragment) : () -> Unit {
    override fun invoke() {
        WebViewActivity.start(fragment.requireActivity(), "文案助手", fragment.copywritingAssist)
    }

}
