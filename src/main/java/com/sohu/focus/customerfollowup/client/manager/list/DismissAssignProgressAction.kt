/*
 * Closes the fixed progress dialog of AssignThreeClientListActivity and sets its canClick flag
 * back to true, as a no-argument callback.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog

internal class DismissAssignProgressAction(private val activity: AssignThreeClientListActivity) : () -> Unit {
    override fun invoke() {
        FixedProgressDialog.dismiss(activity.supportFragmentManager)
        activity.canClick = true
    }
}
