/*
 * As a zero-argument callback, reports RESULT_OK to the caller and finishes the assign activity.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import android.app.Activity

private class BatchErrorHandleFinishCallback(private val activity: MultiAssignBrokerActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
