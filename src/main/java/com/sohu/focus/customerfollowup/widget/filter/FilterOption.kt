/*
 * Models filter options as a sealed tree: NonGroup options hold leaf FilterNode children and Group
 * options hold nested FilterOption children. Both count as empty exactly when they have no
 * children.
 */
package com.sohu.focus.customerfollowup.widget.filter

import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

sealed class FilterOption(val key: String = "", val value: String = "") {
    abstract fun isEmpty(): Boolean

    open class NonGroup(key: String, value: String, val children: List<FilterNode>) : FilterOption(key, value) {
        override fun isEmpty(): Boolean {
            return children.isEmpty()
        }
    }

    open class Group(key: String, value: String, val children: List<FilterOption>) : FilterOption(key, value) {
        override fun isEmpty(): Boolean {
            return children.isEmpty()
        }
    }
}
