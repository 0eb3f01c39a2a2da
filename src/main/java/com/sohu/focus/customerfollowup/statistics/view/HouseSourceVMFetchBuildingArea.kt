/*
 * Fetches building-area statistics through RetryHelper and publishes the payload to buildingArea
 * and to buildingPieData; the price and suit-number fetches also write buildingPieData, so the one
 * that finishes last sets it.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.lifecycle.viewModelScope
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.RetryHelper
import kotlinx.coroutines.launch

fun HouseSourceVM.getBuildingArea(hashMap: HashMap<String, Any>) {
    // The launched coroutine belongs to viewModelScope, so it is cancelled when the view model is
    // cleared.
    viewModelScope.launch {
        // Each outcome other than success stores null in both fields, so a failed request leaves
        // nothing stale behind.
        RetryHelper()
            .recursionRetry(
                resultProvider = { Repository.getBuildingArea(hashMap) },
                onSuccess = { result ->
                    buildingArea.postValue(result.data)
                    buildingPieData.value = result.data
                },
                onFailure = {
                    buildingArea.postValue(null)
                    buildingPieData.value = null
                },
                onError = {
                    buildingArea.postValue(null)
                    buildingPieData.value = null
                },
                onRetryFailure = {
                    buildingArea.postValue(null)
                    buildingPieData.value = null
                }
            )
    }
}
