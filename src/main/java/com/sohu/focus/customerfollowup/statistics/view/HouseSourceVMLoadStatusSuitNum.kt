/*
 * Loads status suite-number data through RetryHelper and publishes the same data twice: it is
 * posted to statusSuitNum and assigned to statePieData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.RetryHelper

suspend fun HouseSourceVM.loadStatusSuitNum(hashMap: HashMap<String, Any>) {
    // Every outcome other than success sets both targets to null, so observers never keep showing
    // old data after a request goes wrong.
    RetryHelper()
        .recursionRetry(
            resultProvider = {
                Repository.getStatusSuitNum(hashMap)
            },
            onSuccess = {
                statusSuitNum.postValue(it.data)
                statePieData.value = it.data
            },
            onFailure = {
                statusSuitNum.postValue(null)
                statePieData.value = null
            },
            onError = {
                statusSuitNum.postValue(null)
                statePieData.value = null
            },
            onRetryFailure = {
                statusSuitNum.postValue(null)
                statePieData.value = null
            }
        )
}
