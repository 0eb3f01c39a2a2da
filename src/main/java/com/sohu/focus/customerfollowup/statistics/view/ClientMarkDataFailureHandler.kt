/*
 * Handles an HttpResult.Failure by setting the view model's clientMarkData to null; the failure
 * value itself is not read.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class ClientMarkDataFailureHandler(
    private val viewModel: ClientAnalysisVM
) : ((HttpResult.Failure) -> Unit) {
    override fun invoke(it: HttpResult.Failure) {
        viewModel.clientMarkData.value = null
    }
}
