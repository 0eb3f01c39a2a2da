/*
 * Error callback for the total-visit request: it ignores the error's contents and posts an empty
 * VisitData to totalVisitLiveData.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.statistics.view.model.VisitData
import com.sohu.focus.kernel.request.HttpResult

class TotalVisitError(private val vm:ManagementAnalysisVM): (HttpResult.Error)->Unit {
    override fun invoke(error: HttpResult.Error) {
        vm.totalVisitLiveData.postValue(VisitData())
    }

}
