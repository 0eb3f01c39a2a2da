/*
 * Handles an HttpResult.Failure for the box location request by posting an empty list; the failure
 * is ignored.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

internal class BoxLocationFailureHandler(
    private val viewModel: HouseSourceVM
) : (HttpResult.Failure) -> Unit {
    override fun invoke(it: HttpResult.Failure) {
        viewModel.boxLocation.postValue(listOf())
    }
}
