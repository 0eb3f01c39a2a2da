/*
 * Posts a default-constructed IncreaseData when the increase task's retries give up, so observers
 * receive an object rather than nothing.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.statistics.view.model.IncreaseData

internal class ManageIncreaseEmpty(private val vm: ManagementAnalysisVM) : () -> Unit {
    override fun invoke() {
        vm.increaseLiveData.postValue(IncreaseData())

    }
}
