/*
 * Does the same as OpenApprovalCenter: opens a WebView with a fixed title on
 * WorkFragment.approvalCenterLink, from the fragment's activity, which must be attached.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.webview.WebViewActivity
import kotlin.Unit

internal class OpenApprovalCenterAlt(private val fragment: WorkFragment) : () -> Unit {
    override fun invoke() {
        WebViewActivity.start(
            fragment.requireActivity(),
            "审批中心",
            WorkFragment.approvalCenterLink
        )
    }
}
