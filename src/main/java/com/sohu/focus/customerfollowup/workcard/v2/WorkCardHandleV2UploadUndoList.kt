/*
 * Posts the given parameter map unchanged to closeUndoList and logs either a success event or a
 * failure event with the result text. Nothing is returned, so callers cannot observe the outcome.
 */
package com.sohu.focus.customerfollowup.workcard.v2

import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun uploadUndoList(params: Map<String, Any>) {
    val result = WorkCardRepository.closeUndoList(params)

    if (result is HttpResult.Success) {
        Logger.w(LogEvent.UNDO_LIST_REQUEST_SUCCESS)
    } else {
        Logger.w(LogEvent.UNDO_LIST_REQUEST_FAIL, result.toString())
    }
}
