/*
 * When invoked, starts recording on the card. On success it marks the shared status RECORDING,
 * updates the notification, passes the returned string on and logs. On failure it only calls the
 * error callback and logs.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.sohu.focus.customerfollowup.workcard.LocalNotification
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.WorkCardConnectStatus
import com.sohu.focus.customerfollowup.workcard.data.LogEvent

/**
 * 开始录音
 */
private class RecordStartAction(
    private val onSuccess: (String) -> Unit,
    private val onErrorCallback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        WorkCardHandleV1.record(
            1,
            {
                // The status is set before onSuccess, so the caller already sees RECORDING.
                WorkCardHandleV1.setStatus(WorkCardConnectStatus.RECORDING)
                LocalNotification.setAppNotify("设备已连接")
                onSuccess(it)
                Logger.w(LogEvent.RECORD_START_SUCCESS)
            },
            {
                onErrorCallback()
                Logger.w(LogEvent.RECORD_START_FAIL)
            }
        )
    }
}
