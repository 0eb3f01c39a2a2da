/*
 * No-argument callback that posts an empty VisitData to totalVisitLiveData each time it is
 * invoked.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.statistics.view.model.VisitData

class TotalVisitGiveUp(private val vm:ManagementAnalysisVM): ()->Unit {
    override fun invoke() {
        vm.totalVisitLiveData.postValue(VisitData())
    }

}
