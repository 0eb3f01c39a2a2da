/*
 * Provides an action that empties the view model's broker, status, process and product selections,
 * then clears its time selection through clearTime.
 */
package com.sohu.focus.customerfollowup.contract.filter

/**
 * 清空选中
 **/
@Suppress("LocalVariableName")
private val InitialContractFilter.ClearSelectionAction: () -> Unit
    get() = {
        filterViewModel.apply {
            brokerSelected.clear()
            statusSelected.clear()
            processSelected.clear()
            productSelected.clear()
            clearTime(filterViewModel.timeSelected)
        }
    }
