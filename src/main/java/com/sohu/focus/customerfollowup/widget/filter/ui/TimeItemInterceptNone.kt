/*
 * Time click interceptor that never intercepts, because every call returns false.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

/**
 * 时间项拦截器：空实现
 */
object TimeItemInterceptNone : (String, String) -> Boolean {
    override fun invoke(title: String, label: String): Boolean = false
}
