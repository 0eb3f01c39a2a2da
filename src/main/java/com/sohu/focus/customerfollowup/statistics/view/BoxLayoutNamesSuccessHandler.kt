/*
 * Handles a successful box layout names response by posting its list to the view model.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.BoxLayoutNamesData
import com.sohu.focus.kernel.request.HttpResult

internal class BoxLayoutNamesSuccessHandler(
    private val viewModel: HouseSourceVM
) : (HttpResult.Success<List<BoxLayoutNamesData>>) -> Unit {
    override fun invoke(result: HttpResult.Success<List<BoxLayoutNamesData>>) {
        // A null data field becomes an empty list, so this handler never posts null to observers.
        viewModel.boxLayoutNames.postValue(
            result.data ?: listOf()

        )

    }
}
