/*
 * Applies a chosen statistical range. It stores the range and a copy of its filter map in filterVM
 * and shows the selected names. It then sets globalType and globalIdStr on the main view model's
 * filter map and reloads the chart data.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

internal class StatisticalRangeSelectListener(
    private val fragment: IndicatorAnalysisFragment,
    private val selectedText: Ref.ObjectRef<MutableState<String>>,
) : ((String, Map<String, Any>, String) -> Unit) {

    override fun invoke(rangeSelected: String,filterMap: Map<String, Any>, names: String) {
        fragment.filterVM.also {
            it.scopeSelected = rangeSelected
            it.filterMap = filterMap.toMutableMap()
        }
        selectedText.element.value = names
        // transform turns the range text into a numeric globalType. The when below handles 0, 1
        // and 2; for any other value it leaves globalIdStr as it was.
        val globalTypeValue = fragment.filterVM.transform(rangeSelected)
        fragment.viewModel.filterMap["globalType"] = globalTypeValue
        // 0: whole scope, 1: by team, 2: by consultant
        when (globalTypeValue) {
            0 -> {
                fragment.viewModel.filterMap.remove("globalIdStr")
            }

            1 -> {
                // Team scope expects filterMap to hold teamIdList. If it is absent, !! throws a
                // NullPointerException, and the chart is not reloaded.
                fragment.viewModel.filterMap["globalIdStr"] = filterMap["teamIdList"]!!
            }

            2 -> {
                fragment.viewModel.filterMap["globalIdStr"] = filterMap["brokerIdList"]!!
            }
        }
        // Reloading comes last, so the request sees the updated globalType and globalIdStr.
        fragment.loadChartData()
    }

}
