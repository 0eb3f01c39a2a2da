/*
 * Error handler for the type-table request; it discards the error and posts null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

internal class TypeTableError(private val vm: HouseSourceVM) : (HttpResult.Error) -> Unit {
    override fun invoke(it: HttpResult.Error) {
        vm.typeLiveData.postValue(null)
    }
}
