/*
 * Success callback for the total-visit request; it posts the returned VisitData to
 * totalVisitLiveData with postValue, so it can be called off the main thread.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.statistics.view.model.VisitData
import com.sohu.focus.kernel.request.HttpResult

class TotalVisitSuccess(private val vm:ManagementAnalysisVM) : (HttpResult.Success<VisitData>)->Unit {
    override fun invoke(result: HttpResult.Success<VisitData>) {
        vm.totalVisitLiveData.postValue(result.data)
    }

}
