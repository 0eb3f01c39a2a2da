/*
 * Bound to AssignTwoClientListActivity, not the three-list activity: it ignores its string and
 * calls batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class BatchRetryResultCallback(private val activity: AssignTwoClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.batchErrorHandle()
    }
}
