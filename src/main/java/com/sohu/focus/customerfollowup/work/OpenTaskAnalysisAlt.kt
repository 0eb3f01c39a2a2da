/*
 * Does the same as OpenTaskAnalysis: a WebView with a fixed title on fragment.taskAnalysis,
 * started from the attached activity.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.webview.WebViewActivity
import kotlin.Unit

internal class OpenTaskAnalysisAlt(private val fragment: WorkFragment) : () -> Unit {
    override fun invoke() {
        WebViewActivity.start(fragment.requireActivity(), "任务分析", fragment.taskAnalysis)
    }

}
