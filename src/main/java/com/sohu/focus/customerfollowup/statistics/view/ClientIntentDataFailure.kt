/*
 * Clears the view model's clientMarkData to null when the intent request ends in an
 * HttpResult.Failure.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

private class ClientIntentDataFailure(private val vm: ClientAnalysisVM) :
    (HttpResult.Failure) -> Unit {
    override fun invoke(failure: HttpResult.Failure) {
        vm.clientMarkData.value = null
    }
}
