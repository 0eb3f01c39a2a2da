package com.sohu.focus.customerfollowup.contract.filter

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

/**
 * 数量 [TextView] 设置参数
 * 约束：
 * 1. 数量大于 99 时，显示 "99+"
 * 2. 数量小于等于 99 时，显示具体数量
 **/
@Suppress("LocalVariableName")
private fun CountTextSetter(count: Int): ExcludeFontPaddingTextView.() -> Unit = {
    this.text = if (count > 99) "99+" else "$count"
}
