/*
 * Handles an HttpResult.Failure for the box layout structure request by posting an empty list, so
 * the failure details are dropped.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

internal class BoxLayoutStructureFailureHandler(
    private val viewModel: HouseSourceVM
) : (HttpResult.Failure) -> Unit {
    override fun invoke(it: HttpResult.Failure) {
        viewModel.boxLayoutStructure.postValue(listOf())
    }
}
