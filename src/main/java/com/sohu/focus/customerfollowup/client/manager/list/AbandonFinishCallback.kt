/*
 * Re-enables clicks on the activity when an abandon action finishes.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class AbandonFinishCallback(private val activity: AssignTwoClientListActivity) : () -> Unit {
    override fun invoke() {
        activity.canClick = true
    }
}
