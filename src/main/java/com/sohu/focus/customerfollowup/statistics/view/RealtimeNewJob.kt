/*
 * Suspending job that forwards its stored params map to the view model's getRealtimeNew and
 * returns when that call returns.
 */
package com.sohu.focus.customerfollowup.statistics.view

import kotlinx.coroutines.CoroutineScope

private class RealtimeNewJob(
        private val vm: ClientAnalysisVM,
        private val paramsMap: HashMap<String, Any>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        vm.getRealtimeNew(paramsMap = paramsMap)
    }
}
