/*
 * Handles a scope selection with its filter map and display names. It stores them on the
 * fragment's filter view model and shows the names through the shared text state. It then maps the
 * scope to a global type in the request parameters and reloads the fragment's data with them.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class ScopeSelectedCallback(
    private val fragment: StatisticsFragment,
    private val selectedText: Ref.ObjectRef<MutableState<String>>,
) : (String, Map<String, Any>, String) -> Unit {
    override operator fun invoke(rangeSelected: String, filterMap: Map<String, Any>, names: String) {
        fragment.filterVM.scopeSelected = rangeSelected
        fragment.filterVM.filterMap = filterMap.toMutableMap()
        fragment.filterVM.scopeSelectedNames = names
        // Writing into the state held by the ref updates whatever reads that state.
        selectedText.element.value = names
        val transform = fragment.filterVM.transform(rangeSelected)
        fragment.managementAnalysisVM.paramsMap["globalType"] = transform
        // The scope type decides which id list, if any, is sent as globalIdStr
        when (transform) {
            // Type 0 sends no id list, so a list left from an earlier selection is removed rather
            // than reused.
            0 -> fragment.managementAnalysisVM.paramsMap.remove("globalIdStr")
            // The !! throws if the filter map lacks the id list for this type. Any other type
            // leaves globalIdStr unchanged.
            1 -> fragment.managementAnalysisVM.paramsMap["globalIdStr"] =
                filterMap["teamIdList"]!!

            2 -> fragment.managementAnalysisVM.paramsMap["globalIdStr"] =
                filterMap["brokerIdList"]!!
        }
        // Refresh runs last so it sees the updated globalType and globalIdStr.
        fragment.refreshData(fragment.managementAnalysisVM.paramsMap)
    }

}
