/*
 * Clears the view model's funnel data to null when the funnel request ends in an
 * HttpResult.Failure.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

private class ClientFunnelDataFailure(private val vm: ClientAnalysisVM) :
    (HttpResult.Failure) -> Unit {
    override fun invoke(failure: HttpResult.Failure) {
        vm.clientFunnelData.value = null
    }
}
