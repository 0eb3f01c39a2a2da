/*
 * Failure callback for the total-visit request; like the error callback, it discards the failure
 * details and posts an empty VisitData.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.statistics.view.model.VisitData
import com.sohu.focus.kernel.request.HttpResult

class TotalVisitFailure(private val vm:ManagementAnalysisVM): (HttpResult.Failure)->Unit {
    override fun invoke(failure: HttpResult.Failure) {
        vm.totalVisitLiveData.postValue(VisitData())
    }

}
