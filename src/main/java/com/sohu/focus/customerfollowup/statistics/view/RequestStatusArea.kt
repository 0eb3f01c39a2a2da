/*
 * Fetches the property status-area report through RetryHelper and copies the result into two
 * HouseSourceVM holders, statusArea and statePieData. Every outcome other than success clears both
 * holders to null, so views do not keep a stale report.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.RetryHelper
import java.util.HashMap

/**
 * 楼盘报表 统计
 */
internal suspend fun HouseSourceVM.requestStatusArea(hashMap: HashMap<String, Any>) {
    // Each handler writes both holders together. statePieData is assigned directly while
    // statusArea is posted, so statePieData can change first.
    RetryHelper().recursionRetry(
        repeatHttpRequest = {
            Repository.getStatusArea(hashMap)
        },
        handlerSuccess = {
            statusArea.postValue(it.data)
            statePieData.value = it.data
        },
        handlerFailure = {
            statusArea.postValue(null)
            statePieData.value = null
        },
        handlerError = {
            statusArea.postValue(null)
            statePieData.value = null
        },
        errorHandler = {
            statusArea.postValue(null)
            statePieData.value = null
        }
    )
}
