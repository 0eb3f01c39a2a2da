/*
 * Handles an HttpResult.Failure for the box layout names request by posting an empty list; the
 * failure is ignored.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

internal class BoxLayoutNamesFailureHandler(
    private val viewModel: HouseSourceVM
) : (HttpResult.Failure) -> Unit {
    override fun invoke(it: HttpResult.Failure) {
        viewModel.boxLayoutNames.postValue(listOf())
    }
}
