/*
 * Runs the given callback first and only then dismisses the progress dialog on the activity's
 * fragment manager.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog

/**
 * 回调后关闭进度框
 */
internal class UploadDismissAction(
    private val callback: () -> Unit,
    private val activity: AddClientFollowActivity
) : () -> Unit {
    override fun invoke() {
        callback()
        ProgressDialog.dismiss(activity.supportFragmentManager)
    }
}
