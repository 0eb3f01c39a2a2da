/*
 * Posts the deposit figure from a successful response to depositLiveData, where errors and
 * failures post 0 instead.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.kernel.request.HttpResult

class ManagementAnalysisVMGetManageDepositSuccess (
    private val viewModel:ManagementAnalysisVM
):(HttpResult.Success<Int>)->Unit {
    override operator fun invoke(
         it:HttpResult.Success<Int>
    ){
        viewModel.depositLiveData.postValue(it.data)
    }
}
