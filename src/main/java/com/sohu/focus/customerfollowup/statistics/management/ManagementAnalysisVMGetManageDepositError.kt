/*
 * Handles an Error from the deposit request by posting 0, so a failed load shows as zero.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.kernel.request.HttpResult

class ManagementAnalysisVMGetManageDepositError (
    private val viewModel:ManagementAnalysisVM
):(HttpResult.Error)->Unit {
    override operator fun invoke(
         error: HttpResult.Error
    ){
        viewModel.depositLiveData.postValue(0)
    }
}
