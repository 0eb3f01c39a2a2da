/*
 * Sets the deposit count to zero when the deposit task's retries give up.
 */
package com.sohu.focus.customerfollowup.statistics.management

internal class ManageDepositEmpty(private val vm: ManagementAnalysisVM) : () -> Unit {
    override fun invoke() {
        vm.depositLiveData.postValue(0)
    }
}
