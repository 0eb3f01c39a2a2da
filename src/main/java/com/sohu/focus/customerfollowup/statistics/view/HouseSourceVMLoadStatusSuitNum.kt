package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.RetryHelper

/**
 * Every non-success path clears both the suit count and the shared pie data, so the chart never
 * shows the previous count.
 */
suspend fun HouseSourceVM.loadStatusSuitNum(hashMap: HashMap<String, Any>) {
    RetryHelper()
        .recursionRetry(
            request = {
                Repository.getStatusSuitNum(hashMap)
            },
            success = {
                statusSuitNum.postValue(it.data)
                statePieData.value = it.data
            },
            failure = {
                statusSuitNum.postValue(null)
                statePieData.value = null
            },
            error = {
                statusSuitNum.postValue(null)
                statePieData.value = null
            },
            giveUp = {
                statusSuitNum.postValue(null)
                statePieData.value = null
            }
        )
}
