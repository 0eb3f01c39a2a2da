/*
 * Fetches building-price statistics through RetryHelper and stores the payload in buildingPrice
 * and in the buildingPieData that the area and suit-number fetches share.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.lifecycle.viewModelScope
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.RetryHelper
import kotlinx.coroutines.launch

/**
 * hashMap is handed to Repository.getBuildingPrice as it is.
 */
fun HouseSourceVM.getBuildingPrice(hashMap: HashMap<String, Any>) {
    viewModelScope.launch {
        // buildingPrice is updated with postValue, which applies the value later on the main
        // thread, while buildingPieData is assigned at once; failure, error and retry failure all
        // set both to null.
        RetryHelper()
            .recursionRetry(
                resultProvider = { Repository.getBuildingPrice(hashMap) },
                onSuccess = { result ->
                    buildingPrice.postValue(result.data)
                    buildingPieData.value = result.data
                },
                onFailure = {
                    buildingPrice.postValue(null)
                    buildingPieData.value = null
                },
                onError = {
                    buildingPrice.postValue(null)
                    buildingPieData.value = null
                },
                onRetryFailure = {
                    buildingPrice.postValue(null)
                    buildingPieData.value = null
                }
            )
    }
}
