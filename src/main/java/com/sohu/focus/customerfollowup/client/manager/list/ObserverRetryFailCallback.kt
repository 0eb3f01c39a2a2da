/*
 * A result-fetch failure callback that ignores its message and calls batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class ObserverRetryFailCallback(private val activity: AssignThreeClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.batchErrorHandle()
    }
}
