/*
 * On an HttpResult.Failure, this sets filteredCount to 0 rather than null, so observers still
 * receive a number.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class FilteredClientFailureCallback(private val viewModel: ClientAnalysisVM) : (HttpResult.Failure) -> Unit {
    override fun invoke(it: HttpResult.Failure) {
        viewModel.filteredCount.value = 0
    }
}
