/*
 * Refreshes the card's file list, waiting up to 5000 ms and carrying on after a timeout, then
 * uploads the reception's undo list from uploadFileList.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.sohu.focus.customerfollowup.workcard.data.CurrentWorkCardStatus
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun uploadRecordStatus(status: CurrentWorkCardStatus) {
    val files = withTimeoutOrNull(5000L) { WorkCardHandleV1.suspendFileListFromCard() }
    WorkCardHandleV1.uploadUndoList(status.receptionId, WorkCardHandleV1.uploadFileList)
}
