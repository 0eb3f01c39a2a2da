/*
 * Handles an error result of the increase request by posting a default-constructed IncreaseData.
 * The error itself is not read.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.statistics.view.model.IncreaseData
import com.sohu.focus.kernel.request.HttpResult

internal class ManageIncreaseError(private val vm: ManagementAnalysisVM) : (HttpResult.Error) -> Unit {
    override fun invoke(error: HttpResult.Error) {
        vm.increaseLiveData.postValue(IncreaseData())

    }
}
