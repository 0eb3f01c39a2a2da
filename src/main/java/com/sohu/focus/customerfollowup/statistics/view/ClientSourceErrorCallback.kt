/*
 * Reacts to an HttpResult.Error by setting the view model's clientMarkData to null, replacing any
 * earlier value.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class ClientSourceErrorCallback(private val viewModel: ClientAnalysisVM) : (HttpResult.Error) -> Unit {
    override fun invoke(it: HttpResult.Error) {
        viewModel.clientMarkData.value = null
    }
}
