/*
 * Posts the IncreaseData object from a successful increase response to the view model unchanged.
 * Its fields are not checked or copied.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.statistics.view.model.IncreaseData
import com.sohu.focus.kernel.request.HttpResult

internal class ManageIncreaseSuccess(private val vm: ManagementAnalysisVM) : (HttpResult.Success<IncreaseData>) -> Unit {
    override fun invoke(success: HttpResult.Success<IncreaseData>) {
        vm.increaseLiveData.postValue(success.data)
    }
}
