/*
 * Drops the error text and hands control to the activity's batch error handling.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

internal class BatchRetryErrorHandler(private val activity: AssignClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.batchErrorHandle()
    }
}
