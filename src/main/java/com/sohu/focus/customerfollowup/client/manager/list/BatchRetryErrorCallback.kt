/*
 * Passes a batch retry error on to the activity's handler and ignores the message text.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class BatchRetryErrorCallback(private val activity: AssignTwoClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) = activity.batchErrorHandle()
}
