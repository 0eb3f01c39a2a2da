/*
 * Fetches building suit-number statistics through RetryHelper and stores the payload in
 * buildingSuitNum and in the shared buildingPieData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.lifecycle.viewModelScope
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.RetryHelper
import kotlinx.coroutines.launch

/**
 * Calling this together with getBuildingArea or getBuildingPrice starts independent requests that
 * race for buildingPieData.
 */
fun HouseSourceVM.getBuildingSuitNum(hashMap: HashMap<String, Any>) {
    viewModelScope.launch {
        // On success both fields get result.data. On failure, error or retry failure both get
        // null, so a chart showing an earlier result is cleared.
        RetryHelper()
            .recursionRetry(
                resultProvider = { Repository.getBuildingSuitNum(hashMap) },
                onSuccess = { result ->
                    buildingSuitNum.postValue(result.data)
                    buildingPieData.value = result.data
                },
                onFailure = {
                    buildingSuitNum.postValue(null)
                    buildingPieData.value = null
                },
                onError = {
                    buildingSuitNum.postValue(null)
                    buildingPieData.value = null
                },
                onRetryFailure = {
                    buildingSuitNum.postValue(null)
                    buildingPieData.value = null
                }
            )
    }
}
