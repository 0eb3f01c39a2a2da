/*
 * Re-enables clicks when the change-broker confirmation dialog is dismissed.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class ChangeBrokerDismissCallback(private val activity: AssignTwoClientListActivity) : () -> Unit {
    override fun invoke() {
        activity.canClick = true
    }
}
