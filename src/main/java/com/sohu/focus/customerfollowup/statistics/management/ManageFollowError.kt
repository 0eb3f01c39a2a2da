/*
 * Handles an error result of the follow-up request by posting zero, without reading the error.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.kernel.request.HttpResult

internal class ManageFollowError(private val vm: ManagementAnalysisVM) : (HttpResult.Error) -> Unit {
    override fun invoke(error: HttpResult.Error) {
        vm.followLiveData.postValue(0)
    }
}
