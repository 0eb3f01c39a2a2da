/*
 * Takes the stop-recording result string and ignores it. It then calls onSuccess and sets the
 * shared status back to CONNECTED.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.sohu.focus.customerfollowup.workcard.WorkCardConnectStatus

/**
 * 录音结束成功回调
 */
private class RecordStopSuccessHandler(private val onSuccess: () -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        onSuccess()
        WorkCardHandleV1.setStatus(WorkCardConnectStatus.CONNECTED)
    }
}
