package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.statistics.view.model.SignData
import com.sohu.focus.customerfollowup.utils.RetryHelper

/**
 * Loads sign statistics into the view model; every non-success outcome posts an empty SignData so
 * observers always get a value instead of waiting.
 */
class ManageSignBlock(private val hashMap: Map<String, Any>,private val vm:ManagementAnalysisVM) {
    suspend fun run() {
        RetryHelper().recursionRetry(
            request = ManageSignRequest(hashMap),
            success = ManageSignSuccess(vm),
            failure = {
                vm.signLiveData.postValue(SignData())
            },
            error = {
                vm.signLiveData.postValue(SignData())
            },
            giveUp = {
                vm.signLiveData.postValue(SignData())
            }
        )
    }
}
