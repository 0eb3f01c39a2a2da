/*
 * Error callback for the direct reassignment when count is zero. It discards the message and
 * delegates to batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class AssignTwoClientListActivityPerformClearBrokerLambda1(private val activity: AssignTwoClientListActivity) :
    (String) -> Unit {
    override fun invoke(message: String) {
        activity.batchErrorHandle()
    }
}
