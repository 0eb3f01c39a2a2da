/*
 * A result callback that discards its string and calls the activity's batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class ObserverRetryResultCallback(private val activity: AssignThreeClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.batchErrorHandle()
    }
}
