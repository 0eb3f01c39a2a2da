/*
 * Handles a failure result of the increase request by posting a default-constructed IncreaseData,
 * so the view gets an object rather than nothing. The failure is not read.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.statistics.view.model.IncreaseData
import com.sohu.focus.kernel.request.HttpResult

internal class ManageIncreaseFailure(private val vm: ManagementAnalysisVM) : (HttpResult.Failure) -> Unit {
    override fun invoke(failure: HttpResult.Failure) {
        vm.increaseLiveData.postValue(IncreaseData())

    }
}
