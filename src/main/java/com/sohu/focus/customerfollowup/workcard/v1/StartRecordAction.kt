/*
 * Starts recording through WorkCardHandleV1, passing RecordStartCallback with the status and
 * SyncWithoutFileAction as the second action.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.sohu.focus.customerfollowup.workcard.data.CurrentWorkCardStatus

internal class StartRecordAction(private val status: CurrentWorkCardStatus) : () -> Unit {
    override fun invoke() {
        WorkCardHandleV1.startRecord(RecordStartCallback(status), SyncWithoutFileAction)
    }
}
