/*
 * An intercept callback that always returns false, so click handlers using it never skip their
 * action.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

object GroupTagInterceptNone : (String, Int, List<FilterTag>, Boolean) -> Boolean {

    override fun invoke(title: String, tagGroupCode: Int, tagCollection: List<FilterTag>, isGroupAction: Boolean): Boolean {
        return false
    }
}
