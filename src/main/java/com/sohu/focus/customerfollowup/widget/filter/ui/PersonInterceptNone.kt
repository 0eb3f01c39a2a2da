/*
 * A person-tag intercept that always returns false, so no click is claimed.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

private object PersonInterceptNone : (String, Long) -> Boolean {
    override fun invoke(title: String, code: Long): Boolean {
        return false
    }
}
