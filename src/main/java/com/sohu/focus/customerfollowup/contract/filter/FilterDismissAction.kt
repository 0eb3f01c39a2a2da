package com.sohu.focus.customerfollowup.contract.filter

/**
 * 筛选取消
 **/
@Suppress("LocalVariableName")
private fun InitialContractFilter.FilterDismissAction(onDismiss: (Map<String, Any>) -> Unit): () -> Unit = {
    onDismiss(filterViewModel.filterFactorsMap)
}
