/*
 * Requests old-visit statistics with the caller's query map through RetryHelper and publishes the
 * outcome to the view model's oldVisitLiveData, the only state this class writes.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.VisitData
import com.sohu.focus.customerfollowup.utils.RetryHelper

internal class OldVisitLoader(
    private val hashMap: MutableMap<String, Any>,
    private val vm: ManagementAnalysisVM,
) {
    suspend fun load() {
        // The failure, error and retry-failure callbacks each post an empty VisitData, so
        // observers still receive a default value.
        RetryHelper().recursionRetry(
            resultProvider = {
                // 老访查
                Repository.getManageOldVisit(hashMap)
            }, onSuccess = { result ->
                vm.oldVisitLiveData.postValue(result.data)
            }, onFailure = {
                vm.oldVisitLiveData.postValue(VisitData())
            }, onError = {
                vm.oldVisitLiveData.postValue(VisitData())
            }, onRetryFailure = {
                vm.oldVisitLiveData.postValue(VisitData())
            }
        )
    }
}
