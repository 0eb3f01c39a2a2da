/*
 * Asks WorkCardHandleV2 to start recording. The first callback stores the time taken from the
 * given file name under the reception id and syncs (true, true). The second callback only syncs
 * (true, false).
 */
package com.sohu.focus.customerfollowup.workcard.v2

import com.sohu.focus.customerfollowup.workcard.data.CurrentWorkCardStatus

class StartRecordAction(private val status: CurrentWorkCardStatus): () -> Unit {
    override fun invoke() {
        WorkCardHandleV2.startRecord(
            {
                val startRecordTimeStr = WorkCardHandleV2.getTimeStrFromFileName(it)
                WorkCardHandleV2.startRecordTimeMMKV.encode(status.receptionId.toString(), startRecordTimeStr)
                WorkCardHandleV2.syncRecordStatusToRemote(true, true)
            },
            {
                WorkCardHandleV2.syncRecordStatusToRemote(true, false)
            }
        )
    }
}
