/*
 * Closes the progress dialog and restores clicking on the activity; works as a `() -> Unit`
 * callback.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog

internal class AssignDismissProgressCallback(private val activity: AssignClientListActivity) : Function0<Unit> {
    override fun invoke() {
        resetAfterDismiss()
    }

    fun resetAfterDismiss() {
        FixedProgressDialog.dismiss(activity.supportFragmentManager)
        activity.canClick = true
    }
}
