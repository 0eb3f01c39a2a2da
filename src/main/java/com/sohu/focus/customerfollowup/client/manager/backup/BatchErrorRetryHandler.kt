/*
 * Retry callback that ignores its string argument and reruns the activity's batch error handling.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

internal class BatchErrorRetryHandler(private val activity: AssignClientListActivity) : Function1<String, Unit> {
    override fun invoke(string: String) {
        activity.batchErrorHandle()
    }
}
