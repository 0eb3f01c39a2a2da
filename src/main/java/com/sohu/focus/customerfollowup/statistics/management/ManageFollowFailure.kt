/*
 * Handles a failure result of the follow-up request by posting zero. The failure object is not
 * read.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.kernel.request.HttpResult

internal class ManageFollowFailure(private val vm: ManagementAnalysisVM) : (HttpResult.Failure) -> Unit {
    override fun invoke(failure: HttpResult.Failure) {
        vm.followLiveData.postValue(0)
    }
}
