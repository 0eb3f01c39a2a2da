/*
 * Reacts to an HttpResult.Failure by setting the view model's clientMarkData to null, replacing
 * any earlier value.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class ClientSourceFailureCallback(private val viewModel: ClientAnalysisVM) : (HttpResult.Failure) -> Unit {
    override fun invoke(it: HttpResult.Failure) {
        viewModel.clientMarkData.value = null
    }
}
