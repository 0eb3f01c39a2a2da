/*
 * Opens the approval-center page in a WebViewActivity, reading the shared
 * WorkFragment.approvalCenterLink when the action runs, not when it is built.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.webview.WebViewActivity

class ApprovalCenterAction(
    private val workFragment: WorkFragment
) : () -> Unit {

    override fun invoke() {
        WebViewActivity.start(
            workFragment.requireActivity(),
            "审批中心",
            WorkFragment.approvalCenterLink
        )
    }
}
