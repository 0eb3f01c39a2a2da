/*
 * Error callback for the confirmed batch reassignment. It ignores the message and lets the
 * activity's batchErrorHandle react.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class AssignTwoClientListActivityPerformClearBrokerDialogLambda1(private val activity: AssignTwoClientListActivity) :
    (String) -> Unit {
    override fun invoke(message: String) {
        activity.batchErrorHandle()
    }
}
