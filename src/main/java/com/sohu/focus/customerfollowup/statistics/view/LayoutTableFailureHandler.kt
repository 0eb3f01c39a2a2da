/*
 * Failure callback for the layout table: it ignores the failure details and posts null to
 * layoutLiveData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class LayoutTableFailureHandler(private val vm: HouseSourceVM):(HttpResult.Failure)->Unit {
    override fun invoke(it: HttpResult.Failure) {
        vm.layoutLiveData.postValue(null)
    }
}
