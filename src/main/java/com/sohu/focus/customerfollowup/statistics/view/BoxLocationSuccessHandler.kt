/*
 * Handles a successful box location response by posting its list to the view model.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.BoxLocationData
import com.sohu.focus.kernel.request.HttpResult

internal class BoxLocationSuccessHandler(
    private val viewModel: HouseSourceVM
) : (HttpResult.Success<List<BoxLocationData>>) -> Unit {
    override fun invoke(result: HttpResult.Success<List<BoxLocationData>>) {
        // A null data field becomes an empty list, so this handler never posts null.
        viewModel.boxLocation.postValue(
            result.data ?: listOf()
        )
    }
}
