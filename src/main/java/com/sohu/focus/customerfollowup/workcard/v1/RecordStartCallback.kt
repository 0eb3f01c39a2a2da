/*
 * When recording starts, stores the timestamp parsed from the file name under the reception id,
 * then syncs the status remotely with both flags true.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.sohu.focus.customerfollowup.workcard.data.CurrentWorkCardStatus

internal class RecordStartCallback(private val status: CurrentWorkCardStatus) : (String) -> Unit {
    override fun invoke(fileName: String) {
        WorkCardHandleV1.startRecordTimeMMKV.encode(status.receptionId.toString(), WorkCardHandleV1.getTimeStrFromFileName(fileName))
        WorkCardHandleV1.syncRecordStatusToRemote(true, true)
    }
}
