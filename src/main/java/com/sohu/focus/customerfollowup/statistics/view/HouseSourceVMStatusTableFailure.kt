/*
 * On a request failure, posts null to the status table data to mark it unavailable.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class HouseSourceVMStatusTableFailure(private val vm: HouseSourceVM) :
    (HttpResult.Failure) -> Unit {
    override fun invoke(error: HttpResult.Failure) {
        vm.statusLiveData.postValue(null)
    }
}
