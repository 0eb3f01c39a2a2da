/*
 * Requests the management deposit figure for the given query map and returns the HttpResult
 * unchanged.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

class ManagementAnalysisVMGetManageDepositRequest (
    private val hashMap:Map<String, Any>
){
    suspend operator fun invoke():HttpResult<Int>{
        return  Repository.getManageDeposit(hashMap)
    }
}
