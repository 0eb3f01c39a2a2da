/*
 * Forwards an error from the confirmed batch-adjust call to activity.batchErrorHandle and discards
 * the message.
 */
package com.sohu.focus.customerfollowup.client.manager.list

internal class BatchAdjustRetryErrorHandler(private val activity: AssignThreeClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.batchErrorHandle()
    }
}
