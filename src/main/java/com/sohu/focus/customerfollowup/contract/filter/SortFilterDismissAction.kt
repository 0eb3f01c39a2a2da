package com.sohu.focus.customerfollowup.contract.filter

/**
 * 排序筛选取消
 **/
@Suppress("LocalVariableName")
private fun InitialContractFilter.SortFilterDismissAction(onDismiss: (Int) -> Unit): () -> Unit = {
    onDismiss(filterViewModel.sortFlagFinal)
}
