/*
 * Handles a Failure from the deposit request by posting 0 and ignoring its reason and code.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.kernel.request.HttpResult

class ManagementAnalysisVMGetManageDepositFailure(
    private val viewModel:ManagementAnalysisVM
):(HttpResult.Failure)->Unit {
    override operator fun invoke(
        failure:HttpResult.Failure
    ){
        viewModel.depositLiveData.postValue(0)
    }
}
