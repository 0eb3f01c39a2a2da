/*
 * Reports handled reminders through WorkCardRepository.closeUndoList and only logs the outcome;
 * nothing is returned or retried.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.kernel.request.HttpResult

/**
 * 上报已处理提醒事项
 * @param params 请求参数
 */
suspend fun reportUndoList(params: Map<String, Any>) {
    WorkCardRepository.closeUndoList(params).let { result ->
        if (result is HttpResult.Success) {
            Logger.w(LogEvent.UNDO_LIST_REQUEST_SUCCESS)
        } else {
            // Any non-Success result, whatever its subtype, is logged through its toString form.
            Logger.w(LogEvent.UNDO_LIST_REQUEST_FAIL, result.toString())
        }
    }
}
