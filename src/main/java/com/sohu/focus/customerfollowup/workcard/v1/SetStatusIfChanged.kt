/*
 * Writes a connection status to the shared holder only when it differs from the current value. An
 * equal status causes no write.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.sohu.focus.customerfollowup.workcard.WorkCardConnectStatus

/**
 * 设置工牌状态，只有状态发生变化时才会更新
 */
private suspend fun setStatusIfChanged(status: WorkCardConnectStatus) {
    if (WorkCardHandleV1.workCardConnectStatus.value != status) {
        WorkCardHandleV1.workCardConnectStatus.value = status
    }
}
