/*
 * The failure callback of the observer retry path: it discards the message and calls
 * batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class ObserverBatchErrorHandleCallback(private val activity: AssignThreeClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.batchErrorHandle()
    }
}
