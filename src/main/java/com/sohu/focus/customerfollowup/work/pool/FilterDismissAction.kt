/*
 * Passes the view model's current filterFactorsMap to onDismiss each time the panel closes.
 */
package com.sohu.focus.customerfollowup.work.pool

/**
 * 关闭筛选面板回调 —— 传递筛选参数
 */
class FilterDismissAction(
    private val onDismiss: (Map<String, Any>) -> Unit,
    private val filter: ClientPoolFilter
) : () -> Unit {
    override fun invoke() {
        onDismiss(filter.filterViewModel.filterFactorsMap)
    }
}
