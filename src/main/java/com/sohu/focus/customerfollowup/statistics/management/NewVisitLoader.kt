/*
 * Requests new-visit statistics with the caller's query map through RetryHelper and posts the
 * outcome into the view model's newVisitLiveData, the only state this class writes.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.VisitData
import com.sohu.focus.customerfollowup.utils.RetryHelper

internal class NewVisitLoader(
    private val hashMap: MutableMap<String, Any>,
    private val vm: ManagementAnalysisVM,
) {
    suspend fun load() {
        // Each non-success callback posts a new empty VisitData, so observers receive a default
        // value rather than nothing.
        RetryHelper().recursionRetry(
            resultProvider = {
                // 新访查
                Repository.getManageNewVisit(hashMap)
            }, onSuccess = { result ->
                vm.newVisitLiveData.postValue(result.data)
            }, onFailure = {
                vm.newVisitLiveData.postValue(VisitData())
            }, onError = {
                vm.newVisitLiveData.postValue(VisitData())
            }, onRetryFailure = {
                vm.newVisitLiveData.postValue(VisitData())
            }
        )
    }
}
