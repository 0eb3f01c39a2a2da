/*
 * Error callback for the layout table: it ignores the error details and posts null to
 * layoutLiveData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class LayoutTableErrorHandler(private val vm: HouseSourceVM):(HttpResult.Error)->Unit {
    override fun invoke(it: HttpResult.Error) {
        vm.layoutLiveData.postValue(null)
    }
}
