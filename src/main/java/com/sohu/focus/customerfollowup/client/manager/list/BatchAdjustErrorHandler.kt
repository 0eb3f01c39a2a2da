/*
 * Forwards a batch-adjust error to activity.batchErrorHandle and ignores the message text.
 */
package com.sohu.focus.customerfollowup.client.manager.list

internal class BatchAdjustErrorHandler(private val activity: AssignThreeClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.batchErrorHandle()
    }
}
