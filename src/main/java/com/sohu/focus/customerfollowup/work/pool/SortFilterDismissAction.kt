/*
 * Passes the view model's sortFlagFinal to onDismiss each time the sort panel closes.
 */
package com.sohu.focus.customerfollowup.work.pool

/**
 * 关闭排序面板回调 —— 传递排序标志
 */
class SortFilterDismissAction(
    private val onDismiss: (Int) -> Unit,
    private val filter: ClientPoolFilter
) : () -> Unit {
    override fun invoke() {
        onDismiss(filter.filterViewModel.sortFlagFinal)
    }
}
