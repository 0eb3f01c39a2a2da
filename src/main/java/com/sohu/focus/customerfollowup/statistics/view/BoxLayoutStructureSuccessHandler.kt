/*
 * Handles a successful box layout structure response by posting its list to the view model.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.BoxLayoutStructureData
import com.sohu.focus.kernel.request.HttpResult

internal class BoxLayoutStructureSuccessHandler(
    private val viewModel: HouseSourceVM
) : (HttpResult.Success<List<BoxLayoutStructureData>>) -> Unit {
    override fun invoke(result: HttpResult.Success<List<BoxLayoutStructureData>>) {
        // A null data field becomes an empty list, so empty, error, failure and success all leave
        // a non-null list.
        viewModel.boxLayoutStructure.postValue(
            result.data ?: listOf()
        )
    }
}
