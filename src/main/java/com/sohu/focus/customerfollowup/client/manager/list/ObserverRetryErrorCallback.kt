/*
 * A retry-error callback that ignores its message and calls the activity's batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class ObserverRetryErrorCallback(private val activity: AssignThreeClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.batchErrorHandle()
    }
}
