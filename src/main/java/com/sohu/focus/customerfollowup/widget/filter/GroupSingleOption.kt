/*
 * Group option restricted to SingleOption children, held in a mutable list.
 */
package com.sohu.focus.customerfollowup.widget.filter

class GroupSingleOption(
    key: String,
    value: String,
    children: MutableList<SingleOption>,
) : FilterOption.Group(key, value, children)
