/*
 * Re-enables clicks on the activity by setting its canClick flag back to true when invoked.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class AssignTwoClientListActivityPerformClearBrokerCanClickLambda(private val activity: AssignTwoClientListActivity) :
    () -> Unit {
    override fun invoke() {
        activity.canClick = true
    }
}
