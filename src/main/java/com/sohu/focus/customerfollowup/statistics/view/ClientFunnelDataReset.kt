/*
 * Clears the funnel data to null, with no request result involved.
 */
package com.sohu.focus.customerfollowup.statistics.view

private class ClientFunnelDataReset(private val vm: ClientAnalysisVM) : () -> Unit {
    override fun invoke() {
        vm.clientFunnelData.value = null
    }
}
