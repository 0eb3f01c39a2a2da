/*
 * Requests staff performance statistics for a HouseSourceVM through RetryHelper. A successful
 * result goes to PerformanceStatisticSuccessHandler. Each of the three other outcome callbacks
 * posts an empty PerformanceStatisticData, so observers get a default object rather than nothing.
 * endCallback then runs on the main dispatcher.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceStatisticData
import com.sohu.focus.customerfollowup.utils.RetryHelper
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 员工的绩效统计
 * 数据请求
 */
internal suspend fun HouseSourceVM.requestPerformanceStatistic(
    paramsMap: HashMap<String, Any>,
    endCallback: () -> Unit
) {
    //重试的容错能力
    RetryHelper().recursionRetry(
        repeatHttpRequest = {
            Repository.getPerformanceStatisticData(paramsMap)
        },
        handlerSuccess = PerformanceStatisticSuccessHandler(this),
        handlerFailure = {
            performanceStatisticData.postValue(PerformanceStatisticData())
        },
        handlerError = {
            performanceStatisticData.postValue(PerformanceStatisticData())
        },
        errorHandler = {
            performanceStatisticData.postValue(PerformanceStatisticData())
        }
    )
    // This runs only once recursionRetry has returned. Switching to Main lets the callback touch
    // UI state.
    withContext(Dispatchers.Main) {
        safely {
            endCallback.invoke()
        }
    }
}
