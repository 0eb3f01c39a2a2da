/*
 * Handles an HttpResult.Error for the box location request by posting an empty list; the error is
 * ignored.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

internal class BoxLocationErrorHandler(
    private val viewModel: HouseSourceVM
) : (HttpResult.Error) -> Unit {
    override fun invoke(it: HttpResult.Error) {
        viewModel.boxLocation.postValue(listOf())
    }
}
