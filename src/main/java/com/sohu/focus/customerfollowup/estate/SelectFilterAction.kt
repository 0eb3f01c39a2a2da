/*
 * Applies a chosen filter map. It clears the highlight, passes the map to the view model to filter
 * estates, then posts a filter-button click statistic.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events

internal class SelectFilterAction(
    private val estateFragment: EstateFragment,
    private val highlight: MutableState<Boolean>
) : Function1<Map<String, String>, Unit> {
    override operator fun invoke(selectMap: Map<String, String>) {
        println(selectMap)
        // The highlight is cleared before filterEstate runs, so it is already off even if that
        // call throws.
        highlight.value = false
        estateFragment.estateVM.filterEstate(selectMap)
        StatisticsApi.instance.postClickEvent(
            ePage = Events.EstatePage.toString(),
            refer = estateFragment.javaClass.simpleName,
            eventType = "estateFilter",
            eventID = "filterBtn"
        )
    }
}
