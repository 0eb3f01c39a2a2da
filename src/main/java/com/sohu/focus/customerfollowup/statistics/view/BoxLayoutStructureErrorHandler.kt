/*
 * Handles an HttpResult.Error for the box layout structure request by posting an empty list; the
 * error is ignored.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

internal class BoxLayoutStructureErrorHandler(
    private val viewModel: HouseSourceVM
) : (HttpResult.Error) -> Unit {
    override fun invoke(it: HttpResult.Error) {
        viewModel.boxLayoutStructure.postValue(listOf())
    }
}
