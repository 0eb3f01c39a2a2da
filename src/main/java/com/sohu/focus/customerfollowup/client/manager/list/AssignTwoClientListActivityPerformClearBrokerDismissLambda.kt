/*
 * Closes the fixed progress dialog and re-enables clicks, so a finished or abandoned request does
 * not leave the screen blocked.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog

class AssignTwoClientListActivityPerformClearBrokerDismissLambda(private val activity: AssignTwoClientListActivity) :
    () -> Unit {
    override fun invoke() {
        FixedProgressDialog.dismiss(activity.supportFragmentManager)
        activity.canClick = true
    }
}
