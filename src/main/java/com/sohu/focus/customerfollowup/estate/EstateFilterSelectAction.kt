/*
 * Confirm callback for the filter sheet. It takes the chosen key-value filters, clears the
 * highlight flag, has the view model filter the estate list with them, and posts a click
 * statistics event.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events

internal class EstateFilterSelectAction(
    private val fragment: EstateFragment,
    private val highlight: MutableState<Boolean>
) : (Map<String, String>) -> Unit {

    override fun invoke(selectMap: Map<String, String>) {
        println(selectMap)
        highlight.value = false

        fragment.estateVM.filterEstate(selectMap)
        // The event carries the fragment's runtime class name, so a subclass reports its own name.
        StatisticsApi.getInstance()
            .postClickEvent(
                Events.EstatePage.toString(),
                fragment::class.java.simpleName,
                "estateFilter",
                "filterBtn"
            )
    }
}
