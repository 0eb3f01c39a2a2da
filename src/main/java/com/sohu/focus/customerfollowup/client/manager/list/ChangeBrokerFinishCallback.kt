/*
 * Closes the fixed progress dialog and re-enables clicks once a change-broker step finishes.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog

class ChangeBrokerFinishCallback(private val activity: AssignTwoClientListActivity) : () -> Unit {
    override fun invoke() {
        FixedProgressDialog.dismiss(activity.supportFragmentManager)
        activity.canClick = true
    }
}
