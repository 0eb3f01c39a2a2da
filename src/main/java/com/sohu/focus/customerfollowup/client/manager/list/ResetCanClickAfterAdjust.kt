/*
 * Sets AssignThreeClientListActivity's canClick back to true. BatchAdjustResultHandler passes it
 * as the confirm dialog's dismiss action.
 */
package com.sohu.focus.customerfollowup.client.manager.list

internal class ResetCanClickAfterAdjust(private val activity: AssignThreeClientListActivity) : () -> Unit {
    override fun invoke() {
        activity.canClick = true
    }
}
