/*
 * A batch-adjust callback that ignores its string and calls the activity's batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class BatchErrorRetryCallback(private val activity: AssignThreeClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.batchErrorHandle()
    }
}
