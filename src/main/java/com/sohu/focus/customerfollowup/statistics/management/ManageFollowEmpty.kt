/*
 * Sets the follow-up count to zero when the follow task's retries give up.
 */
package com.sohu.focus.customerfollowup.statistics.management

internal class ManageFollowEmpty(private val vm: ManagementAnalysisVM) : () -> Unit {
    override fun invoke() {
        vm.followLiveData.postValue(0)
    }
}
