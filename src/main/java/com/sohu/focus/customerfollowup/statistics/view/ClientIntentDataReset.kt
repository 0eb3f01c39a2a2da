/*
 * Clears clientMarkData to null, with no request result involved.
 */
package com.sohu.focus.customerfollowup.statistics.view

private class ClientIntentDataReset(private val vm: ClientAnalysisVM) : () -> Unit {
    override fun invoke() {
        vm.clientMarkData.value = null
    }
}
