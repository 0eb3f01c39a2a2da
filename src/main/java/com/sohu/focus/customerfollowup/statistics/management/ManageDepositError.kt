/*
 * Handles an error result of the deposit request by posting zero and ignoring the error's details.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.kernel.request.HttpResult

internal class ManageDepositError(private val vm: ManagementAnalysisVM) : (HttpResult.Error) -> Unit {
    override fun invoke(error: HttpResult.Error) {
        vm.depositLiveData.postValue(0)
    }
}
