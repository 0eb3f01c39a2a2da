package com.sohu.focus.customerfollowup.contract.filter

/**
 * 筛选取消
 **/
// Every stored value is a non-null list or string.
@Suppress("LocalVariableName", "UNCHECKED_CAST")
private fun InitialContractFilter.FilterDismissAction(onDismiss: (Map<String, Any>) -> Unit): () -> Unit = {
    onDismiss(filterViewModel.filterFactorsMap as Map<String, Any>)
}
