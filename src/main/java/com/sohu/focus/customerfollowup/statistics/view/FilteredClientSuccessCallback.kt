/*
 * Copies a successful result's data into filteredCount. A null data gives null there, unlike the 0
 * that the failure handlers set.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class FilteredClientSuccessCallback(private val viewModel: ClientAnalysisVM) : (HttpResult.Success<Int?>) -> Unit {
    override fun invoke(result: HttpResult.Success<Int?>) {
        viewModel.filteredCount.value = result.data
    }
}
