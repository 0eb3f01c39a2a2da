/*
 * Suspending job that forwards its stored params map to the view model's getRealtimeVisit and
 * returns when that call returns.
 */
package com.sohu.focus.customerfollowup.statistics.view

import kotlinx.coroutines.CoroutineScope

private class RealtimeVisitJob(
        private val vm: ClientAnalysisVM,
        private val paramsMap: HashMap<String, Any>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        vm.getRealtimeVisit(paramsMap = paramsMap)
    }
}
