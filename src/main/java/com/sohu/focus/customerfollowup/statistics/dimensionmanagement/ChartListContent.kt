/*
 * Turns each entry of the ring chart's data into lazy-list items: a leading item, then a row drawn
 * by ChartRowItem, which receives the shared selection states.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ChartListContent(
    private val fragment: DimensionAnalysisFragment,
    private val dimensionData: State<DimensionData?>,
    private val dimensionList: State<DimensionList?>,
    private val selectedIndex: MutableState<Int>,
    private val selectLabel: MutableState<Int>
): (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // If the data, its ring chart or its entry list is null, no items are added.
        dimensionData.value?.ringChart?.data?.forEachIndexed { index, pie ->
            // Item placed before every chart row; a closing item follows the last row
            lazyColumn.item(content = `ComposableSingletons$DimensionAnalysisFragmentKt`.lambda_5)
            lazyColumn.item {
                ChartRowItem(fragment,dimensionList,pie,selectedIndex, selectLabel)(this)
            }
            // This check is true only at the last index, so there is one closing item; a single
            // entry gets both a leading and a closing item.
            if (index == dimensionData.value?.ringChart?.data!!.size - 1) lazyColumn.item(content = `ComposableSingletons$DimensionAnalysisFragmentKt`.lambda_6)
        }
    }
}
