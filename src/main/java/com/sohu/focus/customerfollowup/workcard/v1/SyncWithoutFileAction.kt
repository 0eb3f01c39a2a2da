package com.sohu.focus.customerfollowup.workcard.v1

/**
 * Syncs the recording status to remote with the flags true and false.
 */
internal object SyncWithoutFileAction : () -> Unit {
    override fun invoke() {
        WorkCardHandleV1.syncRecordStatusToRemote(true, false)
    }
}
