/*
 * Clears the view model's clientMarkData to null when the intent request returns an
 * HttpResult.Error.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

private class ClientIntentDataError(private val vm: ClientAnalysisVM) :
    (HttpResult.Error) -> Unit {
    override fun invoke(error: HttpResult.Error) {
        vm.clientMarkData.value = null
    }
}
