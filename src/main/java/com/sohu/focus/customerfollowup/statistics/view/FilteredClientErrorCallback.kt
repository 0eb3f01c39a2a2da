/*
 * On an HttpResult.Error, this sets filteredCount to 0 rather than null, so observers still
 * receive a number.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

class FilteredClientErrorCallback(private val viewModel: ClientAnalysisVM) : (HttpResult.Error) -> Unit {
    override fun invoke(it: HttpResult.Error) {
        viewModel.filteredCount.value = 0
    }
}
