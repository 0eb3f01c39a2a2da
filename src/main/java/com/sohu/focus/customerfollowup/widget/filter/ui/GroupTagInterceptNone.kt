package com.sohu.focus.customerfollowup.widget.filter.ui

/**
 * Intercept stub that never consumes a click, so default handling always runs.
 */
private object GroupTagInterceptNone : (String, tagGroupCode: Int, tagCollection: List<FilterTag>, isGroupAction: Boolean) -> Boolean {

    override fun invoke(title: String, tagGroupCode: Int, tagCollection: List<FilterTag>, isGroupAction: Boolean): Boolean {
        return false
    }
}
