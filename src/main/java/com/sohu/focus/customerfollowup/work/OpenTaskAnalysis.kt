/*
 * Opens a WebView with a fixed title on the fragment's taskAnalysis URL, read each time invoke
 * runs; the fragment must be attached.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.webview.WebViewActivity
import kotlin.Unit

internal class OpenTaskAnalysis(private val fragment: WorkFragment) : () -> Unit {
    override fun invoke() {
        WebViewActivity.start(fragment.requireActivity(), "任务分析", fragment.taskAnalysis)
    }
}
