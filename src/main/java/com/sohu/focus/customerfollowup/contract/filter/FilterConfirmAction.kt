/*
 * Builds a debounced action that confirms the filter and closes the view.
 */
package com.sohu.focus.customerfollowup.contract.filter

import kotlin.jvm.internal.Ref

/**
 * 筛选确认
 * 防抖处理
 **/
@Suppress("LocalVariableName")
private fun InitialContractFilter.FilterConfirmAction(time: Long, lastClickTime: Ref.LongRef): () -> Unit = {
    val current = System.currentTimeMillis()
    if (current - time >= lastClickTime.element) {
        filterViewModel.onFilterConfirm()
        filterView.dismiss()

        // Accepted clicks reset the mark: time 500, mark 1000 ignores clicks before 1500.
        lastClickTime.element = current
    }
}
