/*
 * On a request error, posts null to the status table data to mark it unavailable.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class HouseSourceVMStatusTableError(private val vm: HouseSourceVM) :
    (HttpResult.Error) -> Unit {
    override fun invoke(error: HttpResult.Error) {
        vm.statusLiveData.postValue(null)
    }
}
