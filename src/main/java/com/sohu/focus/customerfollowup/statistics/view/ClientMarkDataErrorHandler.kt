/*
 * Handles an HttpResult.Error by setting the view model's clientMarkData to null; the error value
 * itself is not read.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class ClientMarkDataErrorHandler(
    private val viewModel: ClientAnalysisVM
) : ((HttpResult.Error) -> Unit) {
    override fun invoke(it: HttpResult.Error) {
            viewModel.clientMarkData.value = null
        }
}
