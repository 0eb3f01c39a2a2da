/*
 * A retry-failure callback that discards its message and calls the activity's batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class BatchRetryFailureCallback(private val activity: AssignThreeClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.batchErrorHandle()
    }
}
