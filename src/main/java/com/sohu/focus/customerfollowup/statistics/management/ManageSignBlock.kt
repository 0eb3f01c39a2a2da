/*
 * Fetches sign data through RetryHelper and publishes it on the view model's signLiveData, leaving
 * success handling to SignSuccessHandler.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.statistics.view.model.SignData
import com.sohu.focus.customerfollowup.utils.RetryHelper

class ManageSignBlock(private val hashMap: Map<String, Any>,private val vm:ManagementAnalysisVM) {
    suspend fun run() {
        // The request gets a mutable copy of hashMap, and each of the three non-success callbacks
        // posts an empty SignData, so the LiveData is still updated on those paths.
        RetryHelper().recursionRetry(
            resultProvider = { SignRequest(hashMap.toMutableMap())() },
            onSuccess = SignSuccessHandler(vm),
            onFailure = {
                vm.signLiveData.postValue(SignData())
            },
            onError = {
                vm.signLiveData.postValue(SignData())
            },
            onRetryFailure = {
                vm.signLiveData.postValue(SignData())
            }
        )
    }
}
