/*
 * Wraps Repository.getManageTotalVisit in an invokable object, so a caller can run the total-visit
 * request with fixed parameters and get its HttpResult.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.VisitData
import com.sohu.focus.kernel.request.HttpResult

class TotalVisitRequest(private val hashMap: Map<String, Any>) {
    suspend operator fun invoke(): HttpResult<VisitData> {
        return Repository.getManageTotalVisit(hashMap)
    }
}
