/*
 * Tag click interceptor that never intercepts, because every call returns false.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

/**
 * 标签项拦截器：空实现
 */
object TagItemInterceptNone : (String, Int) -> Boolean {
    override fun invoke(title: String, code: Int): Boolean = false
}
