/*
 * Posts the integer from a successful deposit response to the view model as the deposit figure.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.kernel.request.HttpResult

internal class ManageDepositSuccess(private val vm: ManagementAnalysisVM) : (HttpResult.Success<Int>) -> Unit {
    override fun invoke(success: HttpResult.Success<Int>) {
            vm.depositLiveData.postValue(success.data)
    }
}
