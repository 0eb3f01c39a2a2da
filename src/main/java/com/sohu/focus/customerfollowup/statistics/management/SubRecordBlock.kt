/*
 * Fetches the management sub-record data from Repository through RetryHelper and posts the result
 * to the view model's subRecordLiveData.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.SubRecordData
import com.sohu.focus.customerfollowup.utils.RetryHelper

class SubRecordBlock(private val hashMap: Map<String, Any>,private val vm: ManagementAnalysisVM)  {
    suspend fun run() {
        // On success, result.data is posted as it is; failure, error and retry failure each post
        // an empty SubRecordData instead, so every one of those paths still updates the LiveData.
        RetryHelper().recursionRetry(
            resultProvider = { Repository.getManageSubRecord(hashMap) },
            onSuccess = { result ->
                vm.subRecordLiveData.postValue(result.data)
            },
            onFailure = {
                vm.subRecordLiveData.postValue(SubRecordData())
            },
            onError = {
                vm.subRecordLiveData.postValue(SubRecordData())
            },
            onRetryFailure = {
                vm.subRecordLiveData.postValue(SubRecordData())
            }
        )
    }
}
