/*
 * Closes the progress dialog and re-enables clicks on the activity; usable directly as a `() ->
 * Unit` callback.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog

internal class AdjustDismissProgressCallback(private val activity: AssignClientListActivity) : Function0<Unit> {
    override fun invoke() {
        resetAfterDismiss()
    }

    fun resetAfterDismiss() {
        FixedProgressDialog.dismiss(activity.supportFragmentManager)
        activity.canClick = true
    }
}
